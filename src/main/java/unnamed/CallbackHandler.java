/*
 * Routes Retrofit results to the object held in target, with kind choosing how that object is cast
 * and what it is told. For kind 5 a 2xx reply is decrypted into a company list, merged with the
 * ServerRepository's known servers, filtered for display, and published; then one server is picked
 * and its details are requested. Kind 12 reduces a heartbeat reply to "Success" or an error for a
 * HeartbeatCallback, and any other kind passes a BaseResponse message or a parsed error text to a
 * MultiPurposeHandler. The ApiCallback2 methods instead cast target to ResetPasswordActivity
 * whatever kind is. Because target is cast without a check, each instance must be built with the
 * receiver type that its kind and its use expect.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.CompanyMinified;
import com.lanredor.arktrader.data.model.EncryptedPayload;
import com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse;
import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.data.model.response.BaseResponse;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.ResetPasswordActivity;
import com.google.gson.JsonParser;
import com.osensetrader.osensetrader.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance plays exactly one role, picked by kind, and target's type depends on that role:
 * 2 the reset-password request of ResetPasswordActivity (as ApiCallback2), 5 the licence server's
 * company list of ServerRepository, 12 the heartbeat, any other kind a MultiPurposeHandler's
 * request. (The library roles R8 had merged into this class — GMS measurement, appcompat toolbar
 * menus, kotlin-reflect type tables and the like — are the libraries' own classes again; their
 * merged text waits in pending/unnamed/CallbackHandlerLibraryRoles.java.)
 */
public class CallbackHandler implements ApiCallback2, Callback {
    // selects which of the merged roles this instance plays
    public final int kind;
    /**
     * Receiver that every callback casts to without checking, so a kind paired with the wrong type
     * fails with ClassCastException at the first callback rather than here.
     */
    public Object target;

    public CallbackHandler(Object targetRef, int index) {
        this.kind = index;
        this.target = targetRef;
    }

    /**
     * On a reset-password failure only the progress bar is hidden, and the error itself is not
     * shown.
     */
    @Override
    public void onError(Throwable th) {
        // If the binding was never set, this throws instead of silently skipping.
        ResetPasswordActivity activity = (ResetPasswordActivity) this.target;
        ResetPasswordBinding binding = activity.resetPasswordBinding;
        if (binding != null) {
            ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
            throw null;
        }
    }

    /**
     * Only the exact, case-sensitive text "succeed" counts as success, which shows a short toast
     * and opens the login screen; any other text, including an empty one, is shown through the
     * activity. The progress bar is hidden afterwards on both paths.
     */
    @Override
    public void onMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ResetPasswordActivity activity = (ResetPasswordActivity) this.target;
        if (message.equals("succeed")) {
            Toast.makeText(activity, "Reset Password Success", 0).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            AppContext.AppSession.getInstance().getClass();
            activity.showMessage(message);
        }
        ResetPasswordBinding binding = activity.resetPasswordBinding;
        if (binding != null) {
            ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
            throw null;
        }
    }

    /**
     * Called when no HTTP reply arrived at all, and kind decides who learns of it.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        int i = this.kind;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        switch (i) {
            case 5:
                ServerRepository serverRepository = (ServerRepository) this.target;
                // At urlIndex 0 the failure is not reported: rebuildApi is called and this
                // callback ends. At any other index, urlIndex is reset to 0 and then the message
                // is reported.
                if (serverRepository.urlIndex == 0) {
                    serverRepository.rebuildApi();
                    return;
                }
                serverRepository.urlIndex = 0;
                ErrorMessageListener apiCallback2 = serverRepository.callback;
                if (apiCallback2 != null) {
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    apiCallback2.showMessage(String.valueOf(th.getMessage()));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                    throw null;
                }
            case 12:
                UserRepository userRepository = UserRepository.INSTANCE;
                // Session-level heartbeat handling runs only while a user is logged in, but the
                // callback is told of the failure either way, with a fixed text in place of th.
                if (UserRepository.isLoggedIn()) {
                    AppContext.AppSession.getInstance().handleHeartbeatFailure();
                }
                ((HeartbeatCallback) this.target).onError(new Throwable("Heartbeat Failure."));
                return;
            default:
                ((MultiPurposeHandler) this.target).onError(th);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        String str3 = "html";
        String str4 = "";
        switch (this.kind) {
            case 5:
                // Only 200 and 201 count as success here, so a 204 takes the same path as any
                // error code.
                int iI = ApiUtils.responseCode(call, "call", response, "response");
                if (iI != 200 && iI != 201) {
                    ServerRepository serverRepository = (ServerRepository) this.target;
                    if (serverRepository.urlIndex == 0) {
                        serverRepository.rebuildApi();
                        return;
                    }
                    serverRepository.urlIndex = 0;
                    ErrorMessageListener apiCallback2 = serverRepository.callback;
                    if (apiCallback2 != null) {
                        apiCallback2.showMessage("");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                        throw null;
                    }
                }
                // The list stays empty if the body, its data, p1 or p2 is missing or empty, if
                // gson yields null, or if decryption or parsing throws.
                List list = CollectionsKt.emptyList();
                try {
                    LicensePublicV2EncryptedResponse licensePublicV2EncryptedResponse = (LicensePublicV2EncryptedResponse) response.body();
                    EncryptedPayload data = licensePublicV2EncryptedResponse != null ? licensePublicV2EncryptedResponse.getData() : null;
                    if (data == null || data.getP1().length() == 0 || data.getP2().length() == 0) {
                        list = CollectionsKt.emptyList();
                    } else {
                        String strH = ((ServerRepository) this.target).decryptor.decrypt(data);
                        ServerRepository serverRepository2 = (ServerRepository) this.target;
                        // The decrypted text is read as a JSON array, using the repository's
                        // CompanyMinified list type.
                        Object objFromJson = serverRepository2.gson.fromJson(strH, serverRepository2.getCompanyMinifiedListType());
                        if (objFromJson == null) {
                            objFromJson = CollectionsKt.emptyList();
                        }
                        list = (List) objFromJson;
                    }
                } catch (Exception e) {
                    Log.e("serverList", "decrypt minified failed", e);
                    list = CollectionsKt.emptyList();
                }
                List<CompanyMinified> list2 = list;
                // A non-empty list rebuilds the repository's servers. An empty one leaves them as
                // they were, and only the final showMessage("") runs.
                if (!list2.isEmpty()) {
                    Log.e("serverList", "onResponse minified: " + list2.size() + " items");
                    AppContext.AppSession.getInstance().minifiedLoaded = true;
                    Iterable iterable = ((ServerRepository) this.target).servers;
                    ArrayList destination = new ArrayList();
                    // Servers without a URL stay out of the lookup, so a company whose only known
                    // entry has an empty URL is rebuilt from the list as if it were unknown.
                    for (Object element : iterable) {
                        if (((Server) element).getServerUrl().length() > 0) {
                            destination.add(element);
                        }
                    }
                    // The map is sized from the filtered count and never below 16. If two servers
                    // share an id, the later one replaces the earlier.
                    int minCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(destination, 10));
                    if (minCapacity < 16) {
                        minCapacity = 16;
                    }
                    LinkedHashMap byId = new LinkedHashMap(minCapacity);
                    for (Object indexedValue : destination) {
                        byId.put(((Server) indexedValue).getId(), indexedValue);
                    }
                    Iterable<CompanyMinified> minifiedItems = list2;
                    Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(minifiedItems, 10));
                    // The result follows the order of the downloaded list and holds only its ids,
                    // so known servers missing from it drop out. An id listed twice adds the same
                    // Server twice.
                    for (CompanyMinified n : minifiedItems) {
                        Server existing = (Server) byId.get(n.getId());
                        if (existing != null) {
                            // Known servers are updated in place: a logo is filled only when one
                            // is missing, and forceShow is only ever raised to true, never
                            // cleared.
                            if (existing.getCompanyLogo().length() == 0 && n.getCompanyLogo().length() > 0) {
                                existing.setCompanyLogo(n.getCompanyLogo());
                            }
                            if (!Intrinsics.areEqual(existing.getForceShow(), Boolean.TRUE) && Intrinsics.areEqual(n.getForceShow(), Boolean.TRUE)) {
                                existing.setForceShow(Boolean.TRUE);
                            }
                        } else {
                            // A company not known yet: a new Server with the list's id, name, logo
                            // and visibility flags, everything else at its defaults.
                            existing = new Server();
                            existing.setId(n.getId());
                            existing.setCompanyName(n.getName());
                            existing.setCompanyLogo(n.getCompanyLogo());
                            existing.setHideFromUniversalAndroid(n.getHideFromUniversal());
                            existing.setForceHideFromUniversal(n.getForceHideFromUniversal());
                            existing.setForceShow(n.getForceShow());
                        }
                        destination2.add(existing);
                    }
                    ServerRepository serverRepository3 = (ServerRepository) this.target;
                    Iterable iterable3 = (List) destination2;
                    Collection destination3 = new ArrayList();
                    for (Object element2 : iterable3) {
                        Server server = (Server) element2;
                        ATraderApp appInstance = ATraderApp.instance;
                        boolean z;
                        // With showAllServers every server is kept. Otherwise
                        // forceHideFromUniversal always hides, and SERVERS_TO_SHOW picks the rule:
                        // 0 shows all, 1 shows only those not hidden from universal, 2 shows only
                        // those hidden, and any other number shows none. For example, a server
                        // with hideFromUniversalAndroid true is kept only under 0 or 2.
                        if (!ATraderApp.showAllServers) {
                            serverRepository3.getClass();
                            if (!server.getForceHideFromUniversal()) {
                                int serversToShow = 1;
                                try {
                                    // The resource is read and parsed again for each server, and 1
                                    // stays in force if parsing fails.
                                    String string = AppUtils.getAppContext().getString(R.string.SERVERS_TO_SHOW);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    serversToShow = Integer.parseInt(string);
                                } catch (Exception unused) {
                                    // keeps the default when the resource is not a number
                                }
                                if (serversToShow == 0) {
                                    z = true;
                                } else if (serversToShow == 1) {
                                    z = !server.getHideFromUniversalAndroid();
                                } else if (serversToShow == 2) {
                                    z = server.getHideFromUniversalAndroid();
                                } else {
                                    z = false;
                                }
                            } else {
                                z = false;
                            }
                        } else {
                            z = true;
                        }
                        if (z) {
                            destination3.add(element2);
                        }
                    }
                    // The filtered list becomes the LiveData value and replaces the contents of
                    // both serverSnapshot and servers. Clearing servers here is harmless because
                    // the merged list holds its own references.
                    List<Server> list3 = (List) destination3;
                    ((ServerRepository) this.target).serversLiveData.setValue(list3);
                    ((ServerRepository) this.target).serverSnapshot.clear();
                    ((ServerRepository) this.target).serverSnapshot.addAll(list3);
                    ((ServerRepository) this.target).servers.clear();
                    ((ServerRepository) this.target).servers.addAll(list3);
                    serverRepository3.getClass();
                    ATraderApp app = ATraderApp.instance;
                    String strD2 = AppUtils.getAppContext().getString(R.string.COMPANY_NAME);
                    String savedServerName = AppUtils.getPrefs().pull("selectedServerName", "Sample Broker Demo");
                    // The two flags are true when the session has no user name and when no
                    // SERVER_NAMES are saved. They steer the name lookup below and are passed on
                    // to ServerDetailsCallback.
                    boolean zIsEmpty = AppContext.AppSession.getInstance().userName.length() == 0;
                    boolean zIsEmpty2 = ((CharSequence) AppUtils.getPrefs().pull("SERVER_NAMES", "")).length() == 0;
                    Iterator it = list3.iterator();
                    Object forced;
                    // The starting choice is the first server with forceShow true, or else the
                    // first in the list.
                    while (true) {
                        if (!it.hasNext()) {
                            forced = null;
                            break;
                        }
                        forced = it.next();
                        if (Intrinsics.areEqual(((Server) forced).getForceShow(), Boolean.TRUE)) {
                            break;
                        }
                    }
                    Server server2 = (Server) forced;
                    Server serverM0 = server2 != null ? server2 : (Server) CollectionsKt.firstOrNull(list3);
                    // A non-empty COMPANY_NAME resource overrides that choice with the last server
                    // whose name matches it, ignoring case. Otherwise, if a user name or saved
                    // server names exist, the first match for the saved selected name wins. A
                    // failed match keeps the earlier choice. For example, with A (forceShow) and B
                    // and COMPANY_NAME "b", B is chosen.
                    if (strD2.length() > 0) {
                        ListIterator listIterator = list3.listIterator(list3.size());
                        Object obj;
                        while (true) {
                            if (!listIterator.hasPrevious()) {
                                obj = null;
                                break;
                            }
                            obj = listIterator.previous();
                            if (StringsKt.equals(((Server) obj).getCompanyName(), strD2, true)) {
                                break;
                            }
                        }
                        Server server4 = (Server) obj;
                        if (server4 != null) {
                            serverM0 = server4;
                        }
                    } else if (!zIsEmpty || !zIsEmpty2) {
                        Iterator it2 = list3.iterator();
                        Object obj2;
                        while (true) {
                            if (!it2.hasNext()) {
                                obj2 = null;
                                break;
                            }
                            obj2 = it2.next();
                            if (StringsKt.equals(((Server) obj2).getCompanyName(), savedServerName, true)) {
                                break;
                            }
                        }
                        Server server3 = (Server) obj2;
                        if (server3 != null) {
                            serverM0 = server3;
                        }
                    }
                    // serverM0 is null only when the filtered list is empty, and then an analytics
                    // event is sent instead of a details request.
                    if (serverM0 == null) {
                        AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetServers");
                    } else {
                        // The details load asynchronously, and ServerDetailsCallback receives the
                        // repository and both flags.
                        serverRepository3.api.getCompany(serverM0.getId()).enqueue(new ServerDetailsCallback(serverRepository3, zIsEmpty, zIsEmpty2));
                    }
                }
                // Reached after every 2xx reply, whether the list was merged or empty: urlIndex
                // goes back to 0 and an empty message is reported.
                ServerRepository serverRepository4 = (ServerRepository) this.target;
                serverRepository4.urlIndex = 0;
                ErrorMessageListener apiCallback22 = serverRepository4.callback;
                if (apiCallback22 != null) {
                    apiCallback22.showMessage("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                    throw null;
                }
            case 12:
                int iI2 = ApiUtils.responseCode(call, "call", response, "response");
                HeartbeatCallback heartbeatCallback = (HeartbeatCallback) this.target;
                // Any 2xx code counts as success. For any other code, a null error body throws, and
                // a read failure is rethrown unchecked.
                switch (iI2) {
                    case 200:
                    case 201:
                    case 202:
                        heartbeatCallback.onResult("Success");
                        return;
                    default:
                        if (iI2 >= 200 && iI2 < 300) {
                            heartbeatCallback.onResult("Success");
                            return;
                        }
                        ResponseBody responseBodyErrorBody = response.errorBody();
                        Intrinsics.checkNotNull(responseBodyErrorBody);
                        String string2;
                        try {
                            string2 = responseBodyErrorBody.string();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        heartbeatCallback.onError(new Throwable(string2));
                        return;
                }
            default:
                // Only 200 and 201 are treated as success here, so other 2xx codes such as 202 go
                // to the error branch.
                int iI3 = ApiUtils.responseCode(call, "call", response, "response");
                String str5 = null;
                MultiPurposeHandler multiPurposeHandler = (MultiPurposeHandler) this.target;
                switch (iI3) {
                    case 200:
                    case 201:
                        // A non-null message is shown as a short toast and also passed on, while a
                        // missing body or message passes an empty string.
                        BaseResponse baseResponse = (BaseResponse) response.body();
                        if (baseResponse != null) {
                            str5 = baseResponse.getMessage();
                        }
                        if (str5 != null) {
                            ATraderApp toastApp = ATraderApp.instance;
                            Toast.makeText(AppUtils.getAppContext(), str5, 0).show();
                        }
                        if (str5 != null) {
                            str4 = str5;
                        }
                        multiPurposeHandler.onMessage(str4);
                        return;
                    default:
                        ATraderApp errorApp = ATraderApp.instance;
                        // Default error text, kept whenever the body cannot supply a better one.
                        String strD3 = AppUtils.getAppContext().getString(R.string.request_error_msg);
                        ResponseBody responseBodyErrorBody2 = response.errorBody();
                        if (responseBodyErrorBody2 != null) {
                            try {
                                str5 = responseBodyErrorBody2.string();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        // The body is parsed as JSON only if it does not contain the lowercase
                        // text "html". A null body, non-JSON text, or a missing or non-string
                        // "message" throws inside the try, so the default is kept. For example,
                        // {"message":"Invalid code"} yields "Invalid code", while an HTML error
                        // page yields request_error_msg.
                        try {
                            Intrinsics.checkNotNull(str5);
                            if (!StringsKt.contains(str5, str3, false)) {
                                strD3 = new JsonParser().parse(str5).getAsJsonObject().get("message").getAsString();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The chosen text is wrapped in a new Throwable, and the HTTP code is not
                        // passed on.
                        multiPurposeHandler.onError(new Throwable(strD3));
                        return;
                }
        }
    }
}
