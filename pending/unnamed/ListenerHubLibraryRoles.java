// Library roles that R8 had merged into unnamed.ListenerHub (appcompat action-menu callbacks,
// material BottomAppBar / CollapsingTextHelper, CoordinatorLayout insets, ContentInfoCompat builder,
// GMS connection tracking and measurement listeners, crashlytics breadcrumbs / settings / report
// queue, Facebook access-token prefs, ...). The app uses the libraries' own classes; this text is
// kept for reference and is not compiled. The app roles stay in src/main/java/unnamed/ListenerHub.java.
package unnamed;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.RequestActionType;
import com.lanredor.arktrader.data.model.Bank;
import com.lanredor.arktrader.data.model.CashRequest;
import com.lanredor.arktrader.data.model.CreditLoan;
import com.lanredor.arktrader.data.model.DepositRequest;
import com.lanredor.arktrader.data.model.User;
import com.lanredor.arktrader.data.model.response.GetCashRequestsResponse;
import com.lanredor.arktrader.data.model.response.GetDepositRequestResponse;
import com.lanredor.arktrader.data.model.response.GetLoanResponse;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.AddCashRequestActivity;
import com.lanredor.arktrader.view.AddDepositRequestActivity;
import com.lanredor.arktrader.view.fragment.AccountFragment;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.firebase.inject.Provider;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.osensetrader.osensetrader.R;

import io.github.dingyi222666.view.treeview.TreeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListenerHub implements SuccessContinuation, MenuBuilder.Callback, QueryTextListener, ContentInfoBuilder, CancelableFontCallback.ApplyFont, BaseGmsClient.ConnectionProgressReportCallbacks, ViewUtils.OnApplyWindowInsetsListener, ApiCallback2, Provider, Callback, CountListener, IndexListener, ScrollListener, OnApplyWindowInsetsListener, BreadcrumbSource, AnalyticsEventReceiver {
    /**
     * Created by getSharedInstance with kind 1, so its target is the ConcurrentHashMap that
     * bindTracked and unbindTracked use as the connection map. It is volatile so that a thread
     * reading it outside the lock sees a fully constructed object.
     */
    public static volatile ListenerHub sharedInstance;
    public static final RootTelemetryConfiguration emptyTelemetryConfig
            = new RootTelemetryConfiguration(0, false, false, 0, 0);
    /**
     * Guards only the creation of sharedInstance. getInstance locks on the class itself, so the
     * two singletons never contend with each other.
     */
    public static final Object lock = new Object();
    /**
     * Created lazily by getInstance through the (int, boolean) constructor, so its target stays
     * null until something assigns it.
     */
    public static ListenerHub instance;

    /**
     * Selects the role in the int constructor and in onError, onMessage, onFailure and onResponse.
     * Every other callback ignores kind and casts target directly, so an instance must only
     * receive callbacks that match its target, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * The object each role works on. Its type depends on the constructor and kind, and it is not
     * final: registerBreadcrumbHandler replaces it.
     */
    public Object target;

    /**
     * Leaves target null. Roles that read target before anything assigns it either skip their
     * work, where they null-check it, or fail on first use.
     */
    public ListenerHub(int kind, boolean sync) {
        this.kind = kind;
    }

    /**
     * Wraps an existing object. The caller must pass a target whose type matches the callbacks
     * this instance will receive, for example an AddCashRequestActivity with kind 5.
     */
    public ListenerHub(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target from kind. For example, kind 16 gives an empty Bundle, kind 26 an
     * empty HashSet, and kind 0 or 1 a ConcurrentHashMap.
     */
    public ListenerHub(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // Kind 2 needs the SDK to already hold an application context; the preferences are
                // opened from it rather than from a caller's context.
                Context context = FacebookSdk.getApplicationContext();
                // MODE_PRIVATE keeps the preferences file readable only by this app.
                target = context.getSharedPreferences(
                        "com.facebook.AccessTokenManager.SharedPreferences",
                        Context.MODE_PRIVATE);
                break;

            case 16:
                target = new Bundle();
                break;

            case 26:
                target = new HashSet<>();
                break;

            // Covers every kind other than 2, 16 and 26, including kind 1 from getSharedInstance.
            // The resulting map is the one bindTracked and unbindTracked cast target to.
            default:
                target = new ConcurrentHashMap<>();
                break;
        }
    }

    /**
     * Only the WebView is kept as target; the layout argument is not stored.
     */
    public ListenerHub(ConstraintLayout cl, WebView webView) {
        this.kind = 28;
        target = webView;
    }

    /**
     * Kind 21 wraps the platform ContentInfo.Builder, which exists from API level 31, so this
     * constructor must only run there. onBundle, onUri and onDrawable then mutate the builder, and
     * build produces the result.
     */
    public ListenerHub(ClipData clip, int clipItemCount) {
        this.kind = 21;
        target = new ContentInfo.Builder(clip, clipItemCount);
    }


    /**
     * Synchronized on the class, so concurrent first calls still create one instance. Later calls
     * return that same kind-0 object.
     */
    public static synchronized ListenerHub getInstance() {
        if (instance == null) {
            instance = new ListenerHub(0, false);
        }
        return instance;
    }


    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static ListenerHub getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (lock) {
                if (sharedInstance == null) {
                    sharedInstance = new ListenerHub(1);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Copies every bundle key into a nested parameters object. For example, event "x" with bundle
     * {a=1} gives {"name":"x","parameters":{"a":1}}. Key order in the output is not guaranteed. A
     * key whose bundle value is null is dropped, because JSONObject.put with null removes the
     * mapping.
     */
    public static String buildEventJson(Bundle bundle, String event) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        eventJson.put("name", event);
        eventJson.put("parameters", parameters);
        return eventJson.toString();
    }

    // Reads an error body; I/O failures are rethrown unchecked.
    private static String readBody(ResponseBody body) {
        try {
            // OkHttp reads the whole body into memory here, and a body can only be consumed once,
            // so this must be the only read of it.
            return body.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Passes menu mode changes on to the listener held in the view's H field. When that field is
     * null the change is ignored.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ActionMenuView amv = (ActionMenuView) target;
        MenuCallback listener = amv.H;
        if (listener != null) {
            listener.onMenuChanged(menu);
        }
    }

    /**
     * Every branch ends in handleFailure with a null second argument. Kind 5 first hides the
     * cash-request progress. Kind 7 first hides the main activity's loading state and then shares
     * kind 6's handling.
     */
    @Override
    public void onError(Throwable th) {
        switch (kind) {
            case 5:
                ((AddCashRequestActivity) target).hideProgress();
                AppContext.AppSession.getInstance().handleFailure(th, null);
                break;
            case 7:
                ATraderApp application = ATraderApp.instance;
                AppUtils.getMainActivity().hideLoading();
                // fall through
            case 6:
                AppContext.AppSession.getInstance().handleFailure(th, null);
                break;
            default:
                AppContext.AppSession.getInstance().handleFailure(th, null);
        }
    }

    /**
     * Continuation run when the settings task succeeds. Null settings only log a warning.
     * Otherwise it runs the reporter's static a step, then the m and q member calls, in that
     * order. Both branches return an already completed task with a null result, so the chain
     * continues either way.
     */
    @Override
    public Task then(Object obj) {
        SettingsData settingsData = (SettingsData) obj;
        if (settingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            // target must be a MultiPurposeHelper whose secondary field holds the reporter; any
            // other type throws ClassCastException here.
            MultiPurposeHelper mph = (MultiPurposeHelper) target;
            com.google.firebase.crashlytics.internal.common.a reporter =
                    (com.google.firebase.crashlytics.internal.common.a) mph.secondary;
            com.google.firebase.crashlytics.internal.common.a.a(reporter);
            reporter.m.z(null, reporter.e.a);
            reporter.q.c(null);
        }
        return Tasks.forResult(null);
    }

    /**
     * A zero i value on the result counts as success, and the client then fetches the remote
     * service with its own scopes. Any other value goes to the connection-failure listener if one
     * is set, and is dropped otherwise.
     */
    @Override
    public void onReportServiceBinding(ConnectionResult connectionResult) {
        boolean success = connectionResult.i == 0;
        ServiceClient baseClientBuilder = (ServiceClient) target;
        if (success) {
            baseClientBuilder.getRemoteService(null, baseClientBuilder.getScopes());
            return;
        }

        ConnectionFailedListener onConnectionFailedListener = baseClientBuilder.connectionFailedListener;
        if (onConnectionFailedListener != null) {
            onConnectionFailedListener.handleConnectionFailure(connectionResult);
        }
    }

    /**
     * Replaces target with the handler. After that, onEvent forwards analytics events to it. The
     * result of the isLoggable check is not used.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        target = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Count, index and scroll callbacks are accepted and ignored by this class.
     */
    @Override
    public void onCountChanged(int itemCount) {
    }

    /**
     * Each call builds a fresh ContentInfo from the builder's current state and wraps it in the
     * compat type. Later onUri or onBundle calls do not alter results that were already built.
     */
    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder)
                target).build());
    }

    /**
     * Kind 5 finishes cash-request setup, kind 6 fills the deposit-request screen, kind 7 shows an
     * alert, and every other kind wires up the cash-request list fragment.
     */
    @Override
    public void onMessage(String message) {
        switch (kind) {
            case 5:
                AddCashRequestActivity addCashReqActivity = (AddCashRequestActivity) target;
                addCashReqActivity.hideProgress();
                addCashReqActivity.setupBranchSpinner();
                // An existing request is loaded into the form only in update mode. A new request
                // keeps the empty form after the branch spinner is set up.
                if (addCashReqActivity.requestActionType == RequestActionType.UPDATE_REQUEST) {
                    addCashReqActivity.loadRequest();
                }
                return;

            case 6: {
                int i = AddDepositRequestActivity.Companion.getStable();
                final AddDepositRequestActivity addDepositReqActivity =
                        (AddDepositRequestActivity) target;

                // When the session language is "ar", the toolbar navigation icon is switched to
                // ic_forward.
                if (LocaleHelper.isLanguage(AppContext.AppSession, "ar", true)) {
                    ((Toolbar) addDepositReqActivity.binding.toolbar).setNavigationIcon(R.drawable.ic_forward);
                }
                // Scans the repository's user list from the end, so if several users share the
                // session user id, the last one wins. areEqual is null-safe, so a null id matches
                // a null session id.
                ListIterator iterator = UserRepository.INSTANCE.getUsers().listIterator(UserRepository.INSTANCE.getUsers().size());
                Object obj = null;
                while (iterator.hasPrevious()) {
                    Object obj2 = iterator.previous();
                    if (Intrinsics.areEqual(((User) obj2).getId(),
                            AppContext.AppSession.getInstance().getUserId())) {
                        obj = obj2;
                        break;
                    }
                }
                User tradeUser = (User) obj;
                // With no matching user, the account text keeps whatever it already showed.
                if (tradeUser != null) {
                    ((TextView) addDepositReqActivity.binding.accountText).setText(tradeUser.accountString());
                }

                // Fallback chain for the broker name: the current server's company name, then the
                // session's, then app_name. isBlank treats "" and whitespace-only text alike, so a
                // name of "  " falls through to the next source.
                String brokerName = ServerRepository.Companion.getCurrentServer().getCompanyName();

                if (StringsKt.isBlank(brokerName)) {
                    brokerName = AppContext.AppSession.getInstance().getServerCompanyName();
                }
                if (StringsKt.isBlank(brokerName)) {
                    brokerName = addDepositReqActivity.getString(R.string.app_name);
                }


                TextView textView = (TextView) addDepositReqActivity.binding.brokerDetailsText;
                String brDeDetails = addDepositReqActivity.getString(R.string.broker_deposit_details, brokerName);
                textView.setText(brDeDetails);

                TextView copyBrDeDetails = (TextView) addDepositReqActivity.binding.copyDetailsText;
                brDeDetails = addDepositReqActivity.getString(R.string.copy_broker_deposit_details, brokerName);
                copyBrDeDetails.setText(brDeDetails);

                ((Button) addDepositReqActivity.binding.detailsButton).setOnClickListener(addDepositReqActivity);

                // Names are added in repository order, so spinner position n matches
                // getBanks().get(n). selectBank, indexOf and setSelectedIndex below all rely on
                // that.
                List bNames = new ArrayList();
                Iterator<Bank> brIterator = BranchRepository.INSTANCE.getBanks().iterator();

                while (brIterator.hasNext()) {
                    Bank branch = brIterator.next();
                    bNames.add(branch.getName());
                }

                ((MaterialSpinner) addDepositReqActivity.binding.bankSpinner).setItems(bNames);
                // The first bank is preselected only when the list is non-empty, so an empty
                // repository leaves the spinner with no selection.
                if (!BranchRepository.INSTANCE.getBanks().isEmpty()) {
                    addDepositReqActivity.selectBank(0);
                }

                ((MaterialSpinner) addDepositReqActivity.binding.bankSpinner)
                        .setOnItemSelectedListener(new BranchSelectedListener(addDepositReqActivity, 2));

                if (addDepositReqActivity.getRequestActionType() == RequestActionType.UPDATE_REQUEST) {
                    ((TextView) addDepositReqActivity.binding.titleText).setText(addDepositReqActivity.
                            getString(R.string.update_deposit_request));
                    // DepositRequestApi.requests is the list that onResponse's default branch
                    // refills. The reverse scan takes the last request with the activity's request
                    // id. When none matches, a new DepositRequest supplies default field values.
                    iterator = DepositRequestApi.requests.listIterator(DepositRequestApi.requests.size());

                    Object foundRequest = null;
                    while (iterator.hasPrevious()) {
                        Object obj2 = iterator.previous();
                        if (((DepositRequest) obj2).getRequestId() == addDepositReqActivity.getRequestId()) {
                            foundRequest = obj2;
                            break;
                        }
                    }
                    DepositRequest response = (DepositRequest) foundRequest;
                    if (response == null) {
                        response = new DepositRequest();
                    }

                    addDepositReqActivity.mRequest = response;
                    ((EditText) addDepositReqActivity.binding.amountInput).setText(String.valueOf(response.getAmount()));
                    ((EditText) addDepositReqActivity.binding.commentInput).setText(addDepositReqActivity.mRequest.
                            getComment());
                    // The bank is looked up by the request's bank id, again taking the last match.
                    // The index found by indexOf then drives both selectBank and the spinner,
                    // keeping them in step.
                    iterator = BranchRepository.INSTANCE.getBanks().
                            listIterator(BranchRepository.INSTANCE.getBanks().size());

                    Object foundBank = null;
                    while (iterator.hasPrevious()) {
                        Object obj2 = iterator.previous();
                        if (((Bank) obj2).getId()
                                == addDepositReqActivity.mRequest.getBankId()) {
                            foundBank = obj2;
                            break;
                        }
                    }
                    Bank bank = (Bank) foundBank;
                    if (bank == null) {
                        bank = new Bank();
                    }

                    addDepositReqActivity.setSelectedBankIndex(BranchRepository.INSTANCE.getBanks()
                            .indexOf(bank));
                    addDepositReqActivity.selectBank(addDepositReqActivity.getSelectedBankIndex());
                    ((MaterialSpinner) addDepositReqActivity.binding.bankSpinner)
                            .setSelectedIndex(addDepositReqActivity.getSelectedBankIndex());
                }

                ((Button) addDepositReqActivity.binding.submitButton)
                        .setOnClickListener(new ActionClickListener2(addDepositReqActivity, 0));

                return;
            }


            // An empty message only hides the loading state. The dialog is shown only for a
            // non-empty message while the fragment is still attached to an activity.
            case 7:
                ATraderApp app = ATraderApp.instance;
                AppUtils.getMainActivity().hideLoading();
                if (message.length() > 0 && ((AlertsFragment) target).getActivity() != null) {
                    Dialog dialog = AppUtils.getMainActivity().createAlertDialog(
                            AppContext.AppSession.getInstance().getServerCompanyName(), message, null);
                    // Throws NullPointerException if the main activity returns no dialog, before
                    // show is reached.
                    Intrinsics.checkNotNull(dialog);
                    dialog.show();
                }
                return;

            // Builds a kind-1 adapter whose items and filteredItems are the same empty list. Until
            // a filter assigns a new list, changes to one are seen through the other.
            default: {
                CashRequestFragment frag = (CashRequestFragment) target;
                ArrayList clpList = new ArrayList<>();
                RequestListAdapter mAdapt = new RequestListAdapter(1);

                mAdapt.items = clpList;
                mAdapt.source = frag;
                new ArrayList<>();
                mAdapt.query = "";
                mAdapt.filteredItems = clpList;

                frag.mAdapter = mAdapt;
                RecyclerView recyclerView = frag.binding.recyclerView;
                // Fixed size lets RecyclerView skip a full relayout when only the adapter contents
                // change.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(frag.getActivity()));

                RequestListAdapter mAdapter = frag.mAdapter;
                recyclerView.setAdapter(mAdapter);
                // With no item animator, list updates from the observers appear without change
                // animations.
                recyclerView.setItemAnimator(null);

                frag.binding.primaryButton.setOnClickListener(frag);
                frag.binding.secondaryButton.setOnClickListener(frag);
                // Search text changes go to an ObjectMediator of kind 15 that holds this fragment.
                ObjectMediator listener2 = new ObjectMediator(frag, 15);
                frag.binding.searchView.setOnQueryTextListener(listener2);

                // Three observers are added: requests, state and message. Each is bound to the
                // view lifecycle owner, so it stops receiving updates once the fragment's view is
                // destroyed, and a recreated view registers fresh ones.
                CashRequestViewModel crViewModel = frag.viewModel;
                LiveData cashRequestLiveData = crViewModel.getRequests();
                LifecycleOwner viewLifeCycleOwner = frag.getViewLifecycleOwner();
                cashRequestLiveData.observe(viewLifeCycleOwner, new LiveDataObserver(frag, 0));

                // target is read again before each observer, but it is the same fragment each
                // time.
                frag = (CashRequestFragment) target;
                crViewModel = frag.viewModel;
                cashRequestLiveData = crViewModel.getState();
                viewLifeCycleOwner = frag.getViewLifecycleOwner();
                StateObserverCallback same = new StateObserverCallback(frag, 0);
                cashRequestLiveData.observe(viewLifeCycleOwner, new ObserverAdapter(same, 1));

                frag = (CashRequestFragment) target;
                crViewModel = frag.viewModel;
                cashRequestLiveData = crViewModel.getMessage();
                viewLifeCycleOwner = frag.getViewLifecycleOwner();
                same = new StateObserverCallback(frag, 1);
                cashRequestLiveData.observe(viewLifeCycleOwner, new ObserverAdapter(same, 1));
            }
        }
    }

    /**
     * Requires the kind-21 builder as target; the extras appear in the next build result.
     */
    @Override
    public void onBundle(Bundle metadata) {
        ((ContentInfo.Builder) target).setExtras(metadata);
    }

    @Override
    public void onIndexChanged(int currentItem) {
    }

    @Override
    public void onScroll(int position, float positionOffset) {
    }

    /**
     * target must be the material internal b helper. i(false) follows only a true result from
     * o(typeface), so a false result leaves the helper untouched.
     */
    @Override
    public void apply(Typeface typeface) {
        com.google.android.material.internal.b collapsingTextHelper = (com.google.android.material.internal.b) target;
        if (collapsingTextHelper.o(typeface)) {
            collapsingTextHelper.i(false);
        }
    }


    /**
     * Each call constructs a new ReportQueue from the context held in the handler's value field. A
     * caller that needs one shared queue must keep the result itself.
     */
    @Override
    public Object get() {
        Context context = (Context) ((MultiPurposeHandler) target).value;
        ReportQueue reportQueueCache = new ReportQueue(context, new QueueCallback(18),
                new QueueFactory(17));
        return reportQueueCache;
    }

    /**
     * Requires the kind-21 builder as target; the link URI applies to the next build.
     */
    @Override
    public void onUri(Uri uri) {
        ((ContentInfo.Builder) target).setLinkUri(uri);
    }

    /**
     * The bottom, left and right insets are each stored only when the bar's v0, w0 and x0 flags
     * are set. The old left and right values are compared before they are overwritten, so a change
     * can be detected.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        BottomAppBar bottomAppBar = (BottomAppBar) target;
        if (bottomAppBar.v0) {
            bottomAppBar.B0 = insets.getBottomInset();
        }

        boolean leftInsetUpdated = false;
        if (bottomAppBar.w0) {
            leftInsetUpdated = bottomAppBar.D0 != insets.getLeftInset();
            bottomAppBar.D0 = insets.getLeftInset();
        }

        boolean rightInsetUpdated = false;
        if (bottomAppBar.x0) {
            rightInsetUpdated = bottomAppBar.C0 != insets.getRightInset();
            bottomAppBar.C0 = insets.getRightInset();
        }

        // Only a left or right change triggers the rework; a bottom inset change alone does not.
        // For example, with D0 at 0 and a new left inset of 24, both animators are cancelled and
        // then L() and K() run, in that order. The insets are returned unchanged either way.
        if (leftInsetUpdated || rightInsetUpdated) {
            Animator currentAnimator = bottomAppBar.m0;
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }

            currentAnimator = bottomAppBar.l0;
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }

            bottomAppBar.L();
            bottomAppBar.K();
        }

        return insets;
    }

    /**
     * The value is passed to setFlags, so it is used as ContentInfo flags such as
     * FLAG_CONVERT_TO_PLAIN_TEXT, not as a resource id.
     */
    @Override
    public void onDrawable(int drawableResId) {
        ((ContentInfo.Builder) target).setFlags(drawableResId);
    }

    /**
     * Uses the context's class name as the label in the duplicate-binding warning, and passes a
     * null executor, so the three-argument bindService is always used.
     */
    public boolean bindTracked(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        return bindTracked(
                context,
                context.getClass().getName(),
                intent,
                serviceConnection, i,
                null
        );
    }

    /**
     * Returns false when the view's M listener is null. Otherwise the toolbar's S handler gets the
     * item first. If it does not take it, the item goes to the U listener's window callback with
     * feature id 0, which is Window.FEATURE_OPTIONS_PANEL. The item counts as handled only when
     * one of them returns true.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ActionMenuView amv = (ActionMenuView) target;
        MenuClickListener menuHelper = amv.M;
        if (menuHelper != null) {
            ToolbarMenuBridge overflowMenuHelper = (ToolbarMenuBridge) menuHelper;
            Toolbar toolbar = (Toolbar) overflowMenuHelper.host;
            if (toolbar.S.a(item)) {
                return true;
            }
            ToolbarItemClickListener onMenuItemClickListener = toolbar.U;
            if (onMenuItemClickListener != null && ((ToolbarActionHost) ((ViewHolderAdapter)
                    onMenuItemClickListener).delegate).callbackHolder.windowCallback.onMenuItemSelected(0, item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Events are dropped while no handler is registered. A serialization failure only logs, so
     * that event is lost rather than thrown to the caller.
     */
    @Override
    public void onEvent(String name, Bundle bundle) {
        BreadcrumbHandler handler = (BreadcrumbHandler) target;
        if (handler != null) {
            try {
                // The "$A$:" prefix is part of the breadcrumb text. The handler stamps it relative
                // to the session start (if startTime is 1000 and now is 4500, the breadcrumb is
                // stamped 3500 ms) and writes it on the report manager's executor, not on the
                // calling thread.
                String eventString = "$A$:" + buildEventJson(bundle, name);
                handler.handleBreadcrumb(eventString);

            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Insets equal to the last ones seen return at once, with no dispatch and no layout pass. A
     * positive top inset sets the A flag and keeps drawing enabled even without a background.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;

        if (!Objects.equals(coordinatorLayout.z, insets)) {
            coordinatorLayout.z = insets;
            boolean newInsetOverride = insets.getTopInset() > 0;
            coordinatorLayout.A = newInsetOverride;
            coordinatorLayout.setWillNotDraw(!newInsetOverride
                    && coordinatorLayout.getBackground() == null);

            InsetsImpl view2Insets = insets.impl;
            // Only children with fitsSystemWindows and a behavior receive the insets, in child
            // order. Each behavior gets the insets returned by the one before it, and dispatch
            // stops at the first result that is consumed.
            if (!view2Insets.isConsumed()) {
                int count = coordinatorLayout.getChildCount();
                int i = 0;

                View child;
                while (i < count) {
                    child = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewCache = ViewCompatCache.viewMap;
                    if (child.getFitsSystemWindows()) {
                        CoordinatorParams lp = (CoordinatorParams)
                                child.getLayoutParams();
                        if (lp.behavior != null) {
                            insets = ((CoordinatorLayout.Behavior) lp.behavior)
                                    .onApplyWindowInsets(coordinatorLayout, child, insets);
                            if (insets.isConsumed()) {
                                break;
                            }
                        }
                    }
                    ++i;
                }
            }

            // A relayout is requested whenever the insets changed, even if they arrived already
            // consumed and no child was visited.
            coordinatorLayout.requestLayout();
        }

        return insets;
    }

    /**
     * The three branches differ only in the type target is cast to: ObjectMediator for kind 18,
     * ApiCallback2 otherwise. Null call or error arguments throw from the Kotlin checks before
     * target is read. A null target makes the failure silent.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        switch (kind) {
            case 18:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(error, "t");
                ObjectMediator objectMediator = (ObjectMediator) target;
                if (objectMediator != null) {
                    objectMediator.onError(error);
                }
                break;
            case 25:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(error, "t");
                ApiCallback2 pageMediator = (ApiCallback2) target;
                if (pageMediator != null) {
                    pageMediator.onError(error);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(error, "t");
                ApiCallback2 pageMediator2 = (ApiCallback2) target;
                if (pageMediator2 != null) {
                    pageMediator2.onError(error);
                }
        }
    }

    /**
     * A non-blank query shows the search list and hides the tree; null, empty or blank text does
     * the reverse (8 is GONE, 0 is VISIBLE). For example, "  " shows the tree but still becomes
     * the adapter's query, because only null skips that assignment. The filter runs for every
     * call, including null.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        AccountFragment frag = (AccountFragment) target;
        if (query != null && query.length() != 0 && !StringsKt.isBlank(query)) {
            ((TreeView) frag.binding.treeView).setVisibility(8);
            ((RecyclerView) frag.binding.searchList).setVisibility(0);
        } else {
            ((TreeView) frag.binding.treeView).setVisibility(0);
            ((RecyclerView) frag.binding.searchList).setVisibility(8);
        }

        if (query != null) {
            ClickTarget adapterAccount = frag.mAdapter;
            adapterAccount.query = query;
        }

        ClickTarget adapterAccount = frag.mAdapter;
        ListFilter listFilter =
                new ListFilter(adapterAccount, 0);
        listFilter.filter(query);
        return false;
    }

    /**
     * Only 200 and 201 count as success, so a 204 goes down the error path. There the error body
     * must be non-null or checkNotNull throws, and its text goes to handleErrorBody with target as
     * the callback.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 18:
                int code = ApiUtils.responseCode(call, "call", response, "response");
                if (code != 200 && code != 201) {
                    AppContext session = AppContext.AppSession.getInstance();
                    ResponseBody body = response.errorBody();
                    Intrinsics.checkNotNull(body);
                    session.handleErrorBody(readBody(body), (ObjectMediator) target);
                } else {
                    // The shared static list is cleared before the refill. A success with no body
                    // or no data therefore leaves it empty while the loaded flag is still set
                    // true. Items are sorted in place by ItemComparator kind 8.
                    List cashRList = CashRequestApi.pendingList;
                    cashRList.clear();
                    GetCashRequestsResponse resp = (GetCashRequestsResponse) response.body();
                    List<CashRequest> rList;
                    if (resp != null) {
                        rList = resp.getData();
                        if (rList != null) {
                            cashRList.addAll(rList);
                            ListSortUtils.sortWith(cashRList, new ItemComparator(8));
                        }
                    }

                    CashRequestApi.flag = true;
                    ObjectMediator mediator = (ObjectMediator) target;
                    if (mediator != null) {
                        mediator.onMessage("");
                    }

                    // The analytics event is sent only when no target is present to receive the ""
                    // message.
                    if ((ObjectMediator) target == null) {
                                                AnalyticsTracker.INSTANCE.send("",
                                "com.lanredor.arktrader.GetCashReq");
                    }
                }
                break;

            case 25:
                code = ApiUtils.responseCode(call, "call", response, "response");
                if (code != 200 && code != 201) {
                    AppContext session = AppContext.AppSession.getInstance();
                    ResponseBody body = response.errorBody();
                    Intrinsics.checkNotNull(body);
                    session.handleErrorBody(readBody(body), (ApiCallback2) target);
                } else {
                    // Same flow as kind 18, for loans: the list is cleared, refilled, sorted with
                    // comparator kind 15, and then the loaded flag is set.
                    List loanList = LoanRequestApi.loans;
                    loanList.clear();
                    GetLoanResponse resp2 = (GetLoanResponse) response.body();
                    List<CreditLoan> rList2;
                    if (resp2 != null) {
                        rList2 = resp2.getData();
                        if (rList2 != null) {
                            loanList.addAll(rList2);
                            ListSortUtils.sortWith(loanList, new ItemComparator(15));
                        }
                    }

                    LoanRequestApi.loaded = true;
                    ApiCallback2 loanHelper = (ApiCallback2) target;
                    if (loanHelper != null) {
                        loanHelper.onMessage("");
                    }

                    if ((ApiCallback2) target == null) {
                                                AnalyticsTracker.INSTANCE.send("",
                                "com.lanredor.arktrader.GetLoanReq");
                    }
                }
                break;

            default:
                code = ApiUtils.responseCode(call, "call", response, "response");
                if (code != 200 && code != 201) {
                    AppContext session = AppContext.AppSession.getInstance();
                    ResponseBody body = response.errorBody();
                    Intrinsics.checkNotNull(body);
                    session.handleErrorBody(readBody(body), (ApiCallback2) target);
                } else {
                    // This default branch refills DepositRequestApi.requests, the list that
                    // onMessage kind 6 searches when editing a deposit request. It is sorted with
                    // comparator kind 16.
                    List depositList = DepositRequestApi.requests;
                    depositList.clear();
                    GetDepositRequestResponse resp3 = (GetDepositRequestResponse) response.body();
                    List<DepositRequest> rList3;
                    if (resp3 != null) {
                        rList3 = resp3.getData();
                        if (rList3 != null) {
                            depositList.addAll(rList3);
                            ListSortUtils.sortWith(depositList, new ItemComparator(16));
                        }
                    }

                    DepositRequestApi.loaded = true;
                    ApiCallback2 loanHelper = (ApiCallback2) target;
                    if (loanHelper != null) {
                        loanHelper.onMessage("");
                    }

                    if ((ApiCallback2) target == null) {
                                                AnalyticsTracker.INSTANCE.send("",
                                "com.lanredor.arktrader.GetDepositReq");
                    }
                }
        }
    }

    /**
     * The duplicate check and the add both run under the lock on the listeners list, so two
     * threads cannot register the same listener twice. Equality is tested against each pair's
     * first element, and a duplicate only logs.
     */
    public void addMeasurementListener(MeasurementEventListener listener) {
        EventListenerProxy proxy;
        MeasurementClient measurementProvider = (MeasurementClient) target;
        ArrayList arrayList = measurementProvider.listeners;
        synchronized (arrayList) {
            for (int i = 0; i < measurementProvider.listeners.size(); i++) {
                if (listener.equals(((Pair) measurementProvider.listeners.get(i)).first)) {
                    Log.w(measurementProvider.tag, "OnEventListener already registered.");
                    return;
                }
            }

            proxy = new EventListenerProxy(listener);
            measurementProvider.listeners.add(new Pair(listener, proxy));
        }

        // With a service present, registration is tried on the calling thread. Any listed
        // exception falls through to runTask, as does a null service. The proxy recorded in the
        // list is the one registered either way.
        if (measurementProvider.service != null) {
            try {
                // keeps the RemoteException clause below legal
                if (false) {
                    throw (RemoteException) null;
                }
                measurementProvider.service.
                        registerOnMeasurementEventListener(proxy);
                return;
            } catch (BadParcelableException |
                     IllegalArgumentException | IllegalStateException |
                     NetworkOnMainThreadException | NullPointerException |
                     RemoteException | SecurityException |
                     UnsupportedOperationException e) {
                Log.w(measurementProvider.tag,
                        "Failed to register event listener on calling thread. " +
                                "Trying again on the dynamite thread.");
            }
        }

        measurementProvider.runTask
                (new ListenerRegistrationTask(measurementProvider, proxy, 2));
        return;

    }


    /**
     * Connections that are untracked or not in the map are unbound directly. For a tracked one,
     * the mapped connection is unbound, the finally block removes the entry even when unbinding
     * throws, and the listed exceptions are swallowed on both paths.
     */
    public void unbindTracked(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            ConcurrentHashMap connectionMap = (ConcurrentHashMap) target;
            if (connectionMap.containsKey(serviceConnection)) {
                try {
                    ServiceConnection origServiceConnection =
                            (ServiceConnection) connectionMap.get(serviceConnection);
                    try {
                        context.unbindService(origServiceConnection);
                        return;
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
                        RuntimeException runtimeException = ex;
                    }
                } finally {
                    connectionMap.remove(serviceConnection);
                }

                return;
            }
        }

        try {
            context.unbindService(serviceConnection);
            return;
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
            return;
        }
    }

    /**
     * Refuses to bind when the target package's ApplicationInfo has FLAG_STOPPED (0x200000) set.
     * If the package is not found, the check is skipped and binding goes ahead.
     */
    public boolean bindTracked(Context context,
                               String str,
                               Intent intent,
                               ServiceConnection serviceConnection,
                               int i,
                               Executor executor) {
        boolean res;
        final ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                if ((PackageInfoWrappers.forContext(context).getApplicationInfo(0,
                        packageName).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker",
                            "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // Tracked connections are stored as their own value, which is what unbindTracked later
        // looks up and unbinds.
        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            ConcurrentHashMap connMap = (ConcurrentHashMap) target;
            ServiceConnection existingConn =
                    (ServiceConnection) connMap.putIfAbsent(serviceConnection, serviceConnection);
            if (existingConn != null && serviceConnection != existingConn) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: " +
                                "%s, %s, %s.", serviceConnection, str, intent.getAction()));
            }

            if (executor == null) {
                executor = null;
            }

            try {
                // The executor overload of bindService exists from API 29, so older devices, or
                // calls without an executor, use the flag-based overload.
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    res = context.bindService(intent, serviceConnection, i);
                } else {
                    res =
                            context.bindService(intent, i, executor, serviceConnection);
                }
            } catch (Throwable th) {
                // The two-argument remove deletes the entry only if it still maps to this
                // connection. A bind that throws or returns false leaves no record, and the
                // throwable is rethrown.
                connMap.remove(serviceConnection, serviceConnection);
                throw th;
            }

            if (!res) {
                connMap.remove(serviceConnection, serviceConnection);
            }

        } else {
            // Untracked connections choose the same overload but never touch the map.
            if (executor == null) {
                executor = null;
            }

            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                res = context.bindService(intent, i, executor, serviceConnection);
            } else {
                res = context.bindService(intent, serviceConnection, i);
            }
        }

        return res;
    }
}
