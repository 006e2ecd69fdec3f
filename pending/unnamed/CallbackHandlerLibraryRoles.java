// Library roles that R8 had merged into unnamed.CallbackHandler (GMS measurement, appcompat toolbar
// menus, kotlin-reflect type tables, ...). The app uses the libraries' own classes; this text is kept
// for reference and is not compiled. The app roles stay in src/main/java/unnamed/CallbackHandler.java.
package unnamed;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.Toolbar;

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
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.gson.JsonParser;
import com.osensetrader.osensetrader.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays one of several unrelated roles, chosen by kind when it is built, and reads target as
 * whatever type that role needs: a one-shot countdown signal, a growable list, a table of rebuilt
 * proto types, toolbar menu callbacks, a password-reset result handler, a configuration loader
 * backed by a content provider, measurement logging and event-parameter storage, and Retrofit
 * callbacks for server lists, heartbeats and plain requests. Only loadValue, onFailure and
 * onResponse switch on kind. Every other method simply casts target, so calling a method meant for
 * another role fails with ClassCastException. The server-list response path decrypts a payload,
 * merges it into the repository's servers, filters and publishes them, then picks one server and
 * requests its details.
 */
public class CallbackHandler implements ApiCallback2, ItemClickListener, Callback, MenuCallback, CancelListener, FailureListener, SuccessListener, ValueProvider, EventLogger, UploadResponseCallback {
    // selects which of the merged roles this instance plays
    public final int kind;
    /**
     * Set once by a constructor and then cast by each method to the type its role needs. It is
     * null after the (byte, int) constructor, which only hideKeyboard and showKeyboard handle, by
     * returning early.
     */
    public Object target;

    /**
     * Leaves target null. Only roles that need no target object, or that check target for null,
     * can use an instance built this way.
     */
    public CallbackHandler(byte unused, int index) {
        this.kind = index;
    }

    /**
     * General form: the caller supplies both the role index and the object that role will cast
     * target to.
     */
    public CallbackHandler(Object targetRef, int index) {
        this.kind = index;
        this.target = targetRef;
    }

    /**
     * Kind 16 with a latch counted from one. signalDone, onException and onSuccess each count it
     * down, so whichever fires first releases the waiters, and later calls find the count already
     * at zero and change nothing.
     */
    public CallbackHandler() {
        this.kind = 16;
        this.target = new CountDownLatch(1);
    }

    /**
     * Kind 7, pre-sized to capacity. add and addAll append to this list, and nothing else in this
     * class reads it.
     */
    public CallbackHandler(int capacity) {
        this.kind = 7;
        this.target = new ArrayList(capacity);
    }

    /**
     * An empty input, or one longer than one character, maps to zzjh.UNINITIALIZED. Only a single
     * character goes through ConsentCodes.fromChar, so "ab" and "" both give UNINITIALIZED. The
     * result is wrapped as kind 17.
     */
    public static CallbackHandler fromLabel(String input) {
        zzjh level = (TextUtils.isEmpty(input) || input.length() > 1) ? zzjh.UNINITIALIZED : ConsentCodes.fromChar(input.charAt(0));
        return new CallbackHandler(level, 17);
    }

    public CallbackHandler(ProtoBuf$TypeTable typeTable) {
        this.kind = 11;
        List<ProtoBuf$Type> result;

        // When o() is false, this list is stored unchanged as target.
        List<ProtoBuf$Type> baseList = typeTable.n();
        // With o() true, each entry at a position at or after m() is replaced by a rebuilt copy.
        // For four types with m() equal to 2, positions 0 and 1 are kept as they are and positions
        // 2 and 3 are rebuilt; the list order is preserved.
        if (typeTable.o()) {
            int firstNullable = typeTable.m();
            List<ProtoBuf$Type> sourceList = typeTable.n();
            KotlinIntrinsics.checkExpressionNotNull(sourceList, "getTypeList(...)");
            Iterable<ProtoBuf$Type> iterable = (Iterable<ProtoBuf$Type>) sourceList;
            // Sized from the source collection when it reports a size, so adding every element
            // does not regrow the list.
            result = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable));
            int i = 0;
            for (ProtoBuf$Type type0 : iterable) {
                int i2 = i + 1;
                // i can only be negative after wrapping past Integer.MAX_VALUE elements; the
                // overflow is reported instead of using a wrong index.
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                ProtoBuf$Type t = type0;
                // types from the first nullable index on are rebuilt as nullable
                if (i >= firstNullable) {
                    // Forces a NullPointerException on a null element before the builder is
                    // created from it.
                    t.getClass();
                    kotlin.reflect.jvm.internal.impl.metadata.m builder = ProtoBuf$Type.l0(t);
                    builder.p |= 2;
                    builder.r = true;
                    ProtoBuf$Type buildPartial = builder.j();
                    // The built message is checked explicitly, so a copy missing required fields
                    // raises UninitializedMessageException instead of entering the table.
                    if (!buildPartial.isInitialized()) {
                        throw new UninitializedMessageException();
                    }
                    t = buildPartial;
                }
                result.add(t);
                i = i2;
            }
        } else {
            result = baseList;
        }
        KotlinIntrinsics.checkExpressionNotNull(result, "run(...)");
        // getType indexes into this list, so type indices refer to positions after any rebuilding.
        this.target = result;
    }

    /**
     * Runs menu preparation for the host Toolbar held in target. The registered menu providers are
     * asked to prepare the menu only when there is no ActionMenuPresenter or its h() returns
     * false. The toolbar's d0 callback, if set, is then told the menu changed, whether or not the
     * providers ran.
     */
    @Override
    public void updateMenu(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        ActionMenuPresenter actionMenuPresenter = toolbar.c.F;
        if (actionMenuPresenter == null || !actionMenuPresenter.h()) {
            // A CopyOnWriteArrayList lets a provider register or unregister during this loop
            // without a ConcurrentModificationException, because iteration runs over a snapshot.
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.S.b) {
                ((HostMenuProvider) entry).host.prepareMenu(menu);
            }
        }
        MenuModeCallback menuCallback = toolbar.d0;
        if (menuCallback != null) {
            menuCallback.onMenuChanged(menu);
        }
    }

    /**
     * On any reset-password request error, hides the activity's progress bar (8 is View.GONE). The
     * throwable itself is not shown or logged here.
     */
    @Override
    public void showError(Throwable th) {
        ResetPasswordActivity activity = (ResetPasswordActivity) this.target;
        ResetPasswordBinding binding = activity.binding;
        if (binding != null) {
            ((ProgressBar) binding.progressBar).setVisibility(8);
        } else {
            // A binding that was never set is reported as an uninitialized lateinit-style property
            // named resetPasswordBinding.
            KotlinIntrinsics.throwUninitialized("resetPasswordBinding");
            throw null;
        }
    }

    @Override
    public Object loadValue() {
        // Kind 18 reads key/value configuration from a content provider. Every other kind
        // delegates to the ValueProvider in target.
        switch (this.kind) {
            case 18:
                ConfigurationContentLoader loader = (ConfigurationContentLoader) this.target;
                // An unstable client keeps the provider process dying from also killing this
                // process; the client is released in the finally below on every path.
                ContentProviderClient contentProviderClientAcquireUnstableContentProviderClient = loader.resolver.acquireUnstableContentProviderClient(loader.uri);
                if (contentProviderClientAcquireUnstableContentProviderClient == null) {
                    Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
                    return Collections.emptyMap();
                }
                try {
                    // No selection or sort order is passed, so every row is read. Columns 0 and 1
                    // of PROJECTION become the map's keys and values.
                    Cursor cursorQuery = contentProviderClientAcquireUnstableContentProviderClient.query(loader.uri, ConfigurationContentLoader.PROJECTION, null, null, null);
                    try {
                        if (cursorQuery == null) {
                            Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                            Map mapEmptyMap = Collections.emptyMap();
                            if (cursorQuery != null) {
                                cursorQuery.close();
                            }
                            return mapEmptyMap;
                        }
                        int count = cursorQuery.getCount();
                        // An empty result returns the shared immutable empty map, so callers must
                        // not add to what they get back.
                        if (count == 0) {
                            Map mapEmptyMap2 = Collections.emptyMap();
                            cursorQuery.close();
                            return mapEmptyMap2;
                        }
                        Map map;
                        // Up to 256 rows use an exact-size SmallArrayMap. Larger results use a
                        // HashMap with load factor 1.0: for 300 rows the table rounds up to 512
                        // slots with a resize threshold of 512, so all rows fit without a rehash.
                        if (count <= 256) {
                            map = new SmallArrayMap(count);
                        } else {
                            map = new HashMap(count, 1.0f);
                        }
                        while (cursorQuery.moveToNext()) {
                            // A later row with the same key overwrites an earlier one.
                            map.put(cursorQuery.getString(0), cursorQuery.getString(1));
                        }
                        // moveToNext also stops early when the provider dies mid-read. Only a
                        // cursor that reached past the last row counts as complete; otherwise the
                        // partly filled map is discarded.
                        if (cursorQuery.isAfterLast()) {
                            cursorQuery.close();
                            return map;
                        }
                        Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                        Map mapEmptyMap3 = Collections.emptyMap();
                        cursorQuery.close();
                        return mapEmptyMap3;
                    } catch (Throwable th) {
                        if (cursorQuery != null) {
                            try {
                                cursorQuery.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                } catch (RemoteException e) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
                    return Collections.emptyMap();
                } finally {
                    contentProviderClientAcquireUnstableContentProviderClient.release();
                }
            // A null from the delegate is rejected with a NullPointerException rather than passed
            // on.
            default:
                ProvidedConfig myAppId = (ProvidedConfig) ((ValueProvider) this.target).loadValue();
                if (myAppId != null) {
                    return myAppId;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Passes every argument unchanged to the target's L method; nothing is checked or altered
     * here.
     */
    @Override
    public void onHttpError(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((com.google.android.gms.measurement.internal.b) this.target).L(str, i, iOException, bArr, map);
    }

    /**
     * Only an empty or null origin string is accepted, and the bundle is then logged as an "_err"
     * event under origin "auto", timestamped with the wall clock. Any non-empty origin throws
     * IllegalStateException.
     */
    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            ((MeasurementService) ((MeasurementEventHandler) this.target).service).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        MeasurementEventHandler eventHandler = (MeasurementEventHandler) this.target;
        ((MeasurementService) eventHandler.service).clock.getClass();
        eventHandler.logEventWithTimestamp("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * An exact "succeed" shows a short toast (0 is Toast.LENGTH_SHORT) and opens LoginActivity.
     * Any other text, including a differently cased "Succeed", is shown as an error message. The
     * progress bar is hidden in both cases.
     */
    @Override
    public void onResetResult(String message) {
        KotlinIntrinsics.checkParameterNotNull(message, "message");
        ResetPasswordActivity activity = (ResetPasswordActivity) this.target;
        if (message.equals("succeed")) {
            Toast.makeText(activity, "Reset Password Success", 0).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            AppContext.Companion.getInstance().getClass();
            AppContext.showMessage(activity, message);
        }
        ResetPasswordBinding binding = activity.binding;
        if (binding != null) {
            ((ProgressBar) binding.progressBar).setVisibility(8);
        } else {
            KotlinIntrinsics.throwUninitialized("resetPasswordBinding");
            throw null;
        }
    }

    /**
     * Counts down the one-count latch from the no-argument constructor, releasing anyone waiting
     * on it.
     */
    @Override
    public void signalDone() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Hands the clicked item to the target ItemPicker with -1 as the second argument, and returns
     * false whatever the selection does.
     */
    @Override
    public boolean onItemClick(AdapterElement adapterElement, ItemWrapper itemWrapper, int i) {
        KotlinIntrinsics.checkParameterNotNull(itemWrapper, "item");
        ((ItemPicker) this.target).select(itemWrapper, -1);
        return false;
    }

    @Override
    public void onException(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Appends to the list created by the (int capacity) constructor; any other kind fails the
     * cast.
     */
    public void add(Object element) {
        ((ArrayList) this.target).add(element);
    }

    /**
     * Spreads src into the target list. Null is ignored, and an object array, a Collection, an
     * Iterable or an Iterator is appended in its own iteration order. Anything else, including a
     * primitive array (which is not an Object[]), throws UnsupportedOperationException naming its
     * class.
     */
    public void addAll(Object src) {
        if (src == null) {
            return;
        }
        ArrayList<Object> list = (ArrayList) this.target;
        if (src instanceof Object[]) {
            Object[] arr = (Object[]) src;
            if (arr.length > 0) {
                // Grows the list once to the final size instead of possibly several times while
                // adding; an empty array skips this.
                list.ensureCapacity(list.size() + arr.length);
                java.util.Collections.addAll(list, arr);
            }
            return;
        }
        // Collection is tested before Iterable because every Collection is also an Iterable, and
        // the bulk addAll is cheaper than adding one at a time.
        if (src instanceof Collection) {
            list.addAll((Collection<Object>) src);
            return;
        }
        if (src instanceof Iterable) {
            for (Object obj : (Iterable<Object>) src) {
                list.add(obj);
            }
            return;
        }
        if (src instanceof Iterator) {
            Iterator<Object> iter = (Iterator<Object>) src;
            while (iter.hasNext()) {
                list.add(iter.next());
            }
            return;
        }
        throw new UnsupportedOperationException("Don't know how to spread " + src.getClass());
    }

    /**
     * Reads the list built by the type-table constructor; an index outside it throws
     * IndexOutOfBoundsException.
     */
    public ProtoBuf$Type getType(int index) {
        return (ProtoBuf$Type) ((List<ProtoBuf$Type>) this.target).get(index);
    }

    /**
     * Hides the soft keyboard using the window token of the view in target, with no flags; a null
     * view makes this a no-op.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            Object systemService = view.getContext().getSystemService("input_method");
            ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Chooses which view should receive the keyboard request. The target view requests focus
     * itself when it is an editor or in edit mode; otherwise the currently focused view under its
     * root is used, and failing that the root's content view. Nothing happens if the chosen view
     * lacks window focus.
     */
    public void showKeyboard() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        View focused;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focused = view;
        } else {
            focused = view.getRootView().findFocus();
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        if (focused != null && focused.hasWindowFocus()) {
            View target = focused;
            // Posted instead of run at once, so the request runs on a later pass of the view's
            // message queue, after the focus change above has been handled.
            target.post(new ViewRunnable(1, target));
        }
    }

    /**
     * Only the toolbar's d0 callback can claim the item. With no callback set, the selection is
     * reported as not handled.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuModeCallback menuCallback = ((Toolbar) this.target).d0;
        return menuCallback != null && menuCallback.onMenuItemSelected(menu, menuItem);
    }

    /**
     * Stores the bundle as a single URI string and records when it was stored. The call must run
     * on the measurement worker thread and does nothing while storage is disabled. For an empty
     * str and a bundle {a: "1"}, the stored value is "auto?a=1".
     */
    public void saveEventParameters(Bundle bundle, String str) {
        MeasurementService service = (MeasurementService) this.target;
        WorkerThread worker = service.worker;
        MeasurementService.verifyWorker(worker);
        worker.checkOnWorkerThread();
        if (service.isStorageDisabled()) {
            return;
        }
        String strBuild = null;
        // An empty bundle leaves strBuild null, so the method returns below without touching the
        // stored parameters or their timestamp.
        if (!bundle.isEmpty()) {
            if (str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);
            for (String str2 : bundle.keySet()) {
                builder.appendQueryParameter(str2, bundle.getString(str2));
            }
            strBuild = builder.build().toString();
        }
        if (TextUtils.isEmpty(strBuild)) {
            return;
        }
        MeasurementState state = service.state;
        MeasurementService.verifyState(state);
        // The string is stored before the timestamp, so hasTimestamp can only see a positive time
        // after parameters have been saved at least once.
        state.eventParams.set(strBuild);
        MeasurementService.verifyState(state);
        service.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        state.paramsTimestamp.set(currentTimeMillis);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        int i = this.kind;
        KotlinIntrinsics.checkParameterNotNull(call, "call");
        KotlinIntrinsics.checkParameterNotNull(th, "t");
        // Kind 5 is the server-list request, kind 12 the heartbeat; every other kind reports to a
        // MultiPurposeHandler.
        switch (i) {
            case 5:
                ServerRepository serverRepository = (ServerRepository) this.target;
                // At urlIndex 0 the failure only triggers rebuildApi and nothing is shown. At any
                // other index the index is reset to 0 and the error message is shown; a throwable
                // with no message shows the text "null" through String.valueOf.
                if (serverRepository.urlIndex == 0) {
                    serverRepository.rebuildApi();
                    return;
                }
                serverRepository.urlIndex = 0;
                ErrorMessageListener apiCallback2 = serverRepository.callback;
                if (apiCallback2 != null) {
                    apiCallback2.showMessage(String.valueOf(th.getMessage()));
                    return;
                } else {
                    KotlinIntrinsics.throwUninitialized("mCallback");
                    throw null;
                }
            case 12:
                UserRepository userRepository = UserRepository.INSTANCE;
                // The app-level heartbeat failure handling runs only while a user is logged in.
                // The callback receives the fixed "Heartbeat Failure." error either way, and the
                // original throwable is not passed on.
                if (UserRepository.isLoggedIn()) {
                    AppContext.Companion.getInstance().handleHeartbeatFailure();
                }
                ((HeartbeatCallback) this.target).onError(new Throwable("Heartbeat Failure."));
                return;
            default:
                ((MultiPurposeHandler) this.target).onLoadFailure(th);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        String str3 = "html";
        String str4 = "";
        // Same kind split as onFailure: 5 for the server list, 12 for the heartbeat, and anything
        // else for a MultiPurposeHandler.
        switch (this.kind) {
            case 5:
                int iI = ApiUtils.responseCode(call, "call", response, "response");
                // Any status besides 200 and 201 follows the same urlIndex rule as onFailure, but
                // shows an empty message.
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
                        KotlinIntrinsics.throwUninitialized("mCallback");
                        throw null;
                    }
                }
                List list = EmptyList.c;
                try {
                    LicensePublicV2EncryptedResponse licensePublicV2EncryptedResponse = (LicensePublicV2EncryptedResponse) response.body();
                    EncryptedPayload data = licensePublicV2EncryptedResponse != null ? licensePublicV2EncryptedResponse.getData() : null;
                    // A missing body or data, or an empty p1 or p2, yields an empty list without
                    // decrypting. A decrypt or parse exception, or JSON that parses to null, also
                    // ends in an empty list, so a bad payload leaves the stored servers untouched.
                    if (data == null || data.getP1().length() == 0 || data.getP2().length() == 0) {
                        list = EmptyList.c;
                    } else {
                        String strH = ((ServerRepository) this.target).decryptor.decrypt(data);
                        ServerRepository serverRepository2 = (ServerRepository) this.target;
                        Object objFromJson = serverRepository2.gson.fromJson(strH, serverRepository2.getCompanyMinifiedListType());
                        if (objFromJson == null) {
                            objFromJson = EmptyList.c;
                        }
                        list = (List) objFromJson;
                    }
                } catch (Exception e) {
                    Log.e("serverList", "decrypt minified failed", e);
                    list = EmptyList.c;
                }
                List<CompanyMinified> list2 = list;
                if (!list2.isEmpty()) {
                    Log.e("serverList", "onResponse minified: " + list2.size() + " items");
                    AppContext.Companion.getInstance().minifiedLoaded = true;
                    Iterable iterable = ((ServerRepository) this.target).servers;
                    // Only servers with a non-empty URL are indexed by id. A known server with an
                    // empty URL is therefore treated as new and rebuilt from the minified entry,
                    // and its other stored fields are not carried over.
                    ArrayList destination = new ArrayList();
                    for (Object element : iterable) {
                        if (((Server) element).getServerUrl().length() > 0) {
                            destination.add(element);
                        }
                    }
                    // The LinkedHashMap capacity comes from B applied to the filtered count and is
                    // never below 16.
                    int minCapacity = kotlin.collections.d.B(CollectionUtils.sizeOrDefault(destination));
                    if (minCapacity < 16) {
                        minCapacity = 16;
                    }
                    LinkedHashMap byId = new LinkedHashMap(minCapacity);
                    for (Object indexedValue : destination) {
                        // If two servers share an id, the later one overwrites the earlier in the
                        // map.
                        byId.put(((Server) indexedValue).getId(), indexedValue);
                    }
                    Iterable<CompanyMinified> minifiedItems = list2;
                    Collection destination2 = new ArrayList(CollectionUtils.sizeOrDefault(minifiedItems));
                    // The merged list follows the order of the minified list and contains only ids
                    // present in it, so stored servers missing from the response are dropped. For
                    // a known id the logo is filled only when the stored one is empty, and
                    // forceShow can be raised to TRUE but is never lowered.
                    for (CompanyMinified n : minifiedItems) {
                        Server existing = (Server) byId.get(n.getId());
                        if (existing != null) {
                            if (existing.getCompanyLogo().length() == 0 && n.getCompanyLogo().length() > 0) {
                                existing.setCompanyLogo(n.getCompanyLogo());
                            }
                            if (!KotlinIntrinsics.areEqual(existing.getForceShow(), Boolean.TRUE) && KotlinIntrinsics.areEqual(n.getForceShow(), Boolean.TRUE)) {
                                existing.setForceShow(Boolean.TRUE);
                            }
                        } else {
                            // Kotlin defaults constructor: the trailing masks mark the arguments that take their default values
                            existing = new Server(n.getId(), null, null, null, null, null, n.getName(), null, null, null, null,
                                    n.getCompanyLogo(), null, null, null, null, null, null, null, null, null, false,
                                    false, false, false, false, false, false, false, false, false, false, null,
                                    false, false, false, false, false, false, false, false, false, null, false,
                                    false, false, false, null, null, null, null, null, null, 0, false, false,
                                    false, n.getHideFromUniversal(), n.getForceHideFromUniversal(), false, null, null, false,
                                    false, false, false, false, false, false, false, null, false, false, false,
                                    false, false, null, null, false, null, false, null, n.getForceShow(), null, null,
                                    null, null, null, null, null, null, null, false, false, false, false, false,
                                    false, false, null, null, null, null, null, null, false, -2114, -100663297,
                                    -262145, 1023, null);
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
                        // With showAllServers set, every server is kept. Otherwise a force-hidden
                        // server is always dropped, and SERVERS_TO_SHOW decides the rest: 0 keeps
                        // all, 1 keeps servers not hidden on Android, 2 keeps only those hidden on
                        // Android, and any other number keeps none.
                        if (!ATraderApp.showAllServers) {
                            serverRepository3.getClass();
                            if (!server.getForceHideFromUniversal()) {
                                AppSettings settings = AppSettingsHolder.INSTANCE;
                                int serversToShow = 1;
                                try {
                                    String string = AppUtils.getAppContext().getString(R.string.SERVERS_TO_SHOW);
                                    KotlinIntrinsics.checkExpressionNotNull(string, "getString(...)");
                                    // A resource that is not a number leaves serversToShow at 1.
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
                    // The same filtered list replaces the live data value, the snapshot and the
                    // repository's servers. servers is cleared only here, after it was read for
                    // the merge above.
                    List<Server> list3 = (List) destination3;
                    ((ServerRepository) this.target).serversLiveData.setValue(list3);
                    ((ServerRepository) this.target).serverSnapshot.clear();
                    ((ServerRepository) this.target).serverSnapshot.addAll(list3);
                    ((ServerRepository) this.target).servers.clear();
                    ((ServerRepository) this.target).servers.addAll(list3);
                    serverRepository3.getClass();
                    ATraderApp app = ATraderApp.instance;
                    String strD2 = StringUtils.getString(R.string.COMPANY_NAME, "getString(...)");
                    String savedServerName = AppUtils.getPrefs().pull("selectedServerName", "Sample Broker Demo");
                    boolean zIsEmpty = AppContext.Companion.getInstance().userName.length() == 0;
                    boolean zIsEmpty2 = ((CharSequence) AppUtils.getPrefs().pull("SERVER_NAMES", "")).length() == 0;
                    // The default choice is the first server whose forceShow is TRUE, and
                    // otherwise the result of m0 on the list.
                    Iterator it = list3.iterator();
                    Object forced;
                    while (true) {
                        if (!it.hasNext()) {
                            forced = null;
                            break;
                        }
                        forced = it.next();
                        if (KotlinIntrinsics.areEqual(((Server) forced).getForceShow(), Boolean.TRUE)) {
                            break;
                        }
                    }
                    Server server2 = (Server) forced;
                    Server serverM0 = server2 != null ? server2 : (Server) kotlin.collections.c.m0(list3);
                    // A non-empty COMPANY_NAME wins: the list is searched from the end, so the
                    // last server for which n(companyName, COMPANY_NAME, true) holds is chosen.
                    // Only when COMPANY_NAME is empty and a user name or saved SERVER_NAMES exists
                    // is the first server matching the saved server name used. When no search
                    // matches, the default choice stays.
                    if (strD2.length() > 0) {
                        ListIterator listIterator = list3.listIterator(list3.size());
                        Object obj;
                        while (true) {
                            if (!listIterator.hasPrevious()) {
                                obj = null;
                                break;
                            }
                            obj = listIterator.previous();
                            if (kotlin.text.b.n(((Server) obj).getCompanyName(), strD2, true)) {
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
                            if (kotlin.text.b.n(((Server) obj2).getCompanyName(), savedServerName, true)) {
                                break;
                            }
                        }
                        Server server3 = (Server) obj2;
                        if (server3 != null) {
                            serverM0 = server3;
                        }
                    }
                    // With no server chosen, only an analytics event is sent. Otherwise the chosen
                    // server's details are requested, and the callback receives whether the user
                    // name and saved server names were empty.
                    if (serverM0 == null) {
                        AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetServers");
                    } else {
                        serverRepository3.api.getCompany(serverM0.getId()).enqueue(new ServerDetailsCallback(serverRepository3, zIsEmpty, zIsEmpty2));
                    }
                }
                // Reached after every 200 or 201 response, whether or not the decrypted list was
                // empty: the URL index is reset and an empty message is shown.
                ServerRepository serverRepository4 = (ServerRepository) this.target;
                serverRepository4.urlIndex = 0;
                ErrorMessageListener apiCallback22 = serverRepository4.callback;
                if (apiCallback22 != null) {
                    apiCallback22.showMessage("");
                    return;
                } else {
                    KotlinIntrinsics.throwUninitialized("mCallback");
                    throw null;
                }
            case 12:
                int iI2 = ApiUtils.responseCode(call, "call", response, "response");
                HeartbeatCallback heartbeatCallback = (HeartbeatCallback) this.target;
                // Any status from 200 to 202 is success. Any other status reads the error body
                // text; a missing error body fails checkNotNull, and a read failure is rethrown as
                // a RuntimeException instead of reaching onError.
                switch (iI2) {
                    case 200:
                    case 201:
                    case 202:
                        heartbeatCallback.onResult("Success");
                        return;
                    default:
                        ResponseBody responseBodyErrorBody = response.errorBody();
                        KotlinIntrinsics.checkNotNull(responseBodyErrorBody);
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
                int iI3 = ApiUtils.responseCode(call, "call", response, "response");
                String str5 = null;
                MultiPurposeHandler multiPurposeHandler = (MultiPurposeHandler) this.target;
                switch (iI3) {
                    // On 200 or 201 the body's message is toasted when present, and is passed to
                    // showMessage, with an empty string instead of null.
                    case 200:
                    case 201:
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
                        multiPurposeHandler.showMessage(str4);
                        return;
                    default:
                        ATraderApp errorApp = ATraderApp.instance;
                        // The default request_error_msg text is replaced by the body's JSON
                        // "message" field unless i(body, "html", false) holds. A missing body,
                        // non-JSON text or an absent field throws inside the try and keeps the
                        // default text.
                        String strD3 = StringUtils.getString(R.string.request_error_msg, "getString(...)");
                        ResponseBody responseBodyErrorBody2 = response.errorBody();
                        if (responseBodyErrorBody2 != null) {
                            try {
                                str5 = responseBodyErrorBody2.string();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        try {
                            KotlinIntrinsics.checkNotNull(str5);
                            if (!kotlin.text.b.i(str5, str3, false)) {
                                strD3 = new JsonParser().parse(str5).getAsJsonObject().get("message").getAsString();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        multiPurposeHandler.onLoadFailure(new Throwable(strD3));
                        return;
                }
        }
    }

    /**
     * Picks a logging channel from the level's switch-map case and writes str with up to three
     * arguments. For cases 2 and 3, isService takes precedence over isInternal, so a service call
     * goes to the service channel even when isInternal is true. Any case outside 1 to 4 goes to
     * info.
     */
    public void logEventWithParams(zzs level, String str, List list, boolean isService, boolean isInternal) {
        int levelCase = pe3.$SwitchMap$com$google$android$gms$internal$measurement$zzs[level.ordinal()];
        ComponentBase component = (LoggingComponent) this.target;
        LogChannel channel;
        switch (levelCase) {
            case 1:
                channel = component.getLogger().debug;
                break;
            case 2:
                if (isService) {
                    channel = component.getLogger().serviceError;
                    break;
                }
                if (!isInternal) {
                    channel = component.getLogger().error;
                    break;
                }
                channel = component.getLogger().internalError;
                break;
            case 3:
                if (isService) {
                    channel = component.getLogger().serviceWarning;
                    break;
                }
                if (!isInternal) {
                    channel = component.getLogger().warning;
                    break;
                }
                channel = component.getLogger().internalWarning;
                break;
            case 4:
                channel = component.getLogger().verbose;
                break;
            default:
                channel = component.getLogger().info;
                break;
        }
        int size = list.size();
        // One argument is passed before the message, while two or three are passed after it. An
        // empty list, or one with more than three entries, logs the message alone and drops the
        // arguments.
        if (size == 1) {
            channel.logWithArg(list.get(0), str);
            return;
        }
        if (size == 2) {
            channel.logWithTwoArgs(str, list.get(0), list.get(1));
        } else if (size != 3) {
            channel.log(str);
        } else {
            channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
        }
    }

    /**
     * A stored time of zero or less counts as none; only saveEventParameters writes a positive
     * value here.
     */
    public boolean hasTimestamp() {
        MeasurementState state = ((MeasurementService) this.target).state;
        MeasurementService.verifyState(state);
        return state.paramsTimestamp.get() > 0L;
    }

    /**
     * Without a stored timestamp the session is never reported as stale. Otherwise it is stale
     * once the time since the last saveEventParameters exceeds PARAMS_EXPIRY: saved at 1000, now
     * 5000, expiry 3000 gives 4000 > 3000, so true. An elapsed time exactly equal to the expiry is
     * not stale.
     */
    public boolean isSessionStale() {
        if (!hasTimestamp()) {
            return false;
        }
        MeasurementService service = (MeasurementService) this.target;
        service.clock.getClass();
        long jCurrentTimeMillis = System.currentTimeMillis();
        MeasurementState state = service.state;
        MeasurementService.verifyState(state);
        long jA = jCurrentTimeMillis - state.paramsTimestamp.get();
        ConfigFlag flag = ConfigFlags.PARAMS_EXPIRY;
        return jA > service.settings.getLong(null, flag);
    }
}
