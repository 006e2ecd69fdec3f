/*
 * Routes callbacks from API helpers, Retrofit calls and a search field to screens and shared
 * repository lists, with the kind fixed at construction choosing the branch and the type that
 * target is cast to. onError and onMessage end loading on the cash-request, deposit-request and
 * alerts screens; the default onMessage branch sets up the cash-request list fragment. onResponse
 * fills a shared static list of cash requests, loans or deposit requests, sorts it, sets that
 * list's loaded flag and then calls the target's onMessage with an empty string. onFailure passes
 * the error to the target's onError, and onQueryTextChange switches an account screen between its
 * tree and its filtered search list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.osensetrader.osensetrader.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single class serving many callback interfaces. The kind passed at construction selects the
 * branch in onError, onMessage, onFailure and onResponse, and the type that target must hold.
 * Casting target to the wrong type for a kind throws ClassCastException. (The library roles R8 had
 * merged into this class are the libraries' own classes again; their merged text waits in
 * pending/unnamed/ListenerHubLibraryRoles.java.)
 */
public class ListenerHub implements QueryTextListener, ApiCallback2, Callback {
    /**
     * Picks the branch in every callback method: 5, 6 and 7 are handled in onError and onMessage,
     * 18 and 25 in onFailure and onResponse, and any other value takes the default branch of each
     * method. It is final, so one instance serves one role for its lifetime.
     */
    public final int kind;

    /**
     * Its required type depends on kind, for example AddCashRequestActivity for 5 and
     * ObjectMediator for 18. The Retrofit branches allow it to be null and check it before each
     * call.
     */
    public Object target;

    public ListenerHub(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Reads an error body; I/O failures are rethrown unchecked.
    private static String readBody(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            // Wrapping is needed because onResponse overrides a Retrofit Callback method that
            // declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onError(Throwable th) {
        // Every kind ends by passing the throwable to the session's handleFailure with a null
        // second argument; kinds 5 and 7 first hide a loading indicator.
        switch (kind) {
            case 5:
                ((AddCashRequestActivity) target).hideLoading();
                AppContext.AppSession.getInstance().handleFailure(th, null);
                break;
            case 7:
                ATraderApp application = ATraderApp.instance;
                // Kind 7 hides the main activity's loading indicator, then continues into case 6
                // so the failure is still reported.
                AppUtils.getMainActivity().hideLoading();
                // fall through
            case 6:
                AppContext.AppSession.getInstance().handleFailure(th, null);
                break;
            default:
                AppContext.AppSession.getInstance().handleFailure(th, null);
        }
    }

    @Override
    public void onMessage(String message) {
        // Only kind 7 reads the message; the other kinds treat the call as a signal that the data
        // they need has loaded.
        switch (kind) {
            case 5:
                AddCashRequestActivity addCashReqActivity = (AddCashRequestActivity) target;
                addCashReqActivity.hideLoading();
                // The branch spinner is set up first; loadRequest runs only when the activity was
                // opened in UPDATE_REQUEST mode.
                addCashReqActivity.setupBranchSpinner();
                if (addCashReqActivity.requestActionType == RequestActionType.UPDATE_REQUEST) {
                    addCashReqActivity.loadRequest();
                }
                return;

            case 6: {
                int i = AddDepositRequestActivity.stable;
                final AddDepositRequestActivity addDepositReqActivity =
                        (AddDepositRequestActivity) target;

                // When the session language is Arabic, a right-to-left language, the toolbar's
                // navigation icon is replaced with the forward drawable.
                if (LocaleHelper.isLanguage(AppContext.AppSession, "ar", true)) {
                    ((Toolbar) addDepositReqActivity.binding.toolbar).setNavigationIcon(R.drawable.ic_forward);
                }
                // Scans users from the end backwards, so if several entries share the session
                // userId the last one wins; with no match the account text is left as it was.
                ListIterator iterator = UserRepository.users.listIterator(UserRepository.users.size());
                Object obj = null;
                while (iterator.hasPrevious()) {
                    Object obj2 = iterator.previous();
                    if (Intrinsics.areEqual(((User) obj2).getId(),
                            AppContext.AppSession.getInstance().userId)) {
                        obj = obj2;
                        break;
                    }
                }
                User tradeUser = (User) obj;
                if (tradeUser != null) {
                    ((TextView) addDepositReqActivity.binding.accountText).setText(tradeUser.accountString());
                }

                // Fallback chain for the broker name: the server's company name, then the session
                // company name, then the app name. Each step applies only while StringsKt.isBlank
                // holds for the current value.
                String brokerName = ServerRepository.Companion.getCurrentServer().getCompanyName();

                if (StringsKt.isBlank(brokerName)) {
                    brokerName = AppContext.AppSession.getInstance().getServerCompanyName();
                }
                if (StringsKt.isBlank(brokerName)) {
                    brokerName = addDepositReqActivity.getString(R.string.app_name);
                }


                TextView textView = (TextView) addDepositReqActivity.binding.brokerDetailsText;
                // The same resolved brokerName fills both the details format string and the
                // copy-details format string.
                String brDeDetails = addDepositReqActivity.getString(R.string.broker_deposit_details, brokerName);
                textView.setText(brDeDetails);

                TextView copyBrDeDetails = (TextView) addDepositReqActivity.binding.copyDetailsText;
                brDeDetails = addDepositReqActivity.getString(R.string.copy_broker_deposit_details, brokerName);
                copyBrDeDetails.setText(brDeDetails);

                ((Button) addDepositReqActivity.binding.detailsButton).setOnClickListener(addDepositReqActivity);

                // Labels are added in the same order as BranchRepository.banks, so a spinner index
                // is also a bank index, which selectBank and setSelectedIndex depend on.
                List bNames = new ArrayList();
                Iterator<Bank> brIterator = BranchRepository.banks.iterator();

                while (brIterator.hasNext()) {
                    Bank branch = brIterator.next();
                    bNames.add(branch.getName());
                }

                ((MaterialSpinner) addDepositReqActivity.binding.bankSpinner).setItems(bNames);
                // The first bank is preselected only when there is at least one, so index 0 is
                // never used on an empty list.
                if (!BranchRepository.banks.isEmpty()) {
                    addDepositReqActivity.selectBank(0);
                }

                ((MaterialSpinner) addDepositReqActivity.binding.bankSpinner)
                        .setOnItemSelectedListener(new BranchSelectedListener(addDepositReqActivity, 2));

                // Only in update mode is the form filled from an existing request; the title,
                // amount, comment and bank all come from it.
                if (addDepositReqActivity.getRequestActionType() == RequestActionType.UPDATE_REQUEST) {
                    ((TextView) addDepositReqActivity.binding.titleText).setText(addDepositReqActivity.
                            getString(R.string.update_deposit_request));
                    // Searches the deposit list filled by the default onResponse branch,
                    // backwards, for the activity's requestId; with no match a new DepositRequest
                    // is used, so mRequest is never null afterwards.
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
                    // Looks up the bank whose id equals the request's bankId, again scanning from
                    // the end; a new Bank stands in when none matches.
                    iterator = BranchRepository.banks.
                            listIterator(BranchRepository.banks.size());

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

                    // indexOf relies on Bank.equals, so a Bank created on the no-match path is
                    // found only if it equals a listed entry; otherwise the stored index is -1.
                    addDepositReqActivity.setSelectedBankIndex(BranchRepository.banks
                            .indexOf(bank));
                    addDepositReqActivity.selectBank(addDepositReqActivity.getSelectedBankIndex());
                    ((MaterialSpinner) addDepositReqActivity.binding.bankSpinner)
                            .setSelectedIndex(addDepositReqActivity.getSelectedBankIndex());
                }

                ((Button) addDepositReqActivity.binding.submitButton)
                        .setOnClickListener(new ActionClickListener2(addDepositReqActivity, 0));

                return;
            }


            case 7:
                ATraderApp app = ATraderApp.instance;
                AppUtils.getMainActivity().hideLoading();
                // The dialog appears only for a non-empty message and only while the alerts
                // fragment is attached to an activity; its title is the session's server company
                // name.
                if (message.length() > 0 && ((AlertsFragment) target).getActivity() != null) {
                    Dialog dialog = AppUtils.getMainActivity().createAlertDialog(
                            AppContext.AppSession.getInstance().getServerCompanyName(), message, null);
                    // Throws if createAlertDialog returned null, so show is never called on null.
                    Intrinsics.checkNotNull(dialog);
                    dialog.show();
                }
                return;

            default: {
                // Builds an empty list adapter, attaches it to the RecyclerView, hooks up the
                // buttons and search field, and observes three LiveData values of the view model.
                CashRequestFragment frag = (CashRequestFragment) target;
                ArrayList clpList = new ArrayList<>();
                RequestListAdapter mAdapt = new RequestListAdapter(1);

                // items and filteredItems share one list and query is empty, so until a filter
                // runs the adapter shows every item.
                mAdapt.items = clpList;
                mAdapt.source = frag;
                new ArrayList<>();
                mAdapt.query = "";
                mAdapt.filteredItems = clpList;

                frag.mAdapter = mAdapt;
                RecyclerView recyclerView = frag.binding.recyclerView;
                // Tells the RecyclerView that its own size does not change with its content;
                // setItemAnimator(null) below turns off item change animations.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(frag.getActivity()));

                RequestListAdapter mAdapter = frag.mAdapter;
                recyclerView.setAdapter(mAdapter);
                recyclerView.setItemAnimator(null);

                frag.binding.primaryButton.setOnClickListener(frag);
                frag.binding.secondaryButton.setOnClickListener(frag);
                ObjectMediator listener2 = new ObjectMediator(frag, 15);
                // Search text changes go to an ObjectMediator of kind 15 that wraps this fragment.
                frag.binding.searchView.setOnQueryTextListener(listener2);

                CashRequestViewModel crViewModel = frag.viewModel;
                LiveData cashRequestLiveData = crViewModel.requests;
                LifecycleOwner viewLifeCycleOwner = frag.getViewLifecycleOwner();
                // Observers are bound to the view lifecycle owner, so LiveData removes them when
                // the fragment's view is destroyed, not only when the fragment is.
                cashRequestLiveData.observe(viewLifeCycleOwner, new LiveDataObserver(frag, 0));

                frag = (CashRequestFragment) target;
                crViewModel = frag.viewModel;
                cashRequestLiveData = crViewModel.state;
                viewLifeCycleOwner = frag.getViewLifecycleOwner();
                StateObserverCallback same = new StateObserverCallback(frag, 0);
                // The state and message observers each wrap a StateObserverCallback, of kinds 0
                // and 1, in an ObserverAdapter of kind 1.
                cashRequestLiveData.observe(viewLifeCycleOwner, new ObserverAdapter(same, 1));

                frag = (CashRequestFragment) target;
                crViewModel = frag.viewModel;
                cashRequestLiveData = crViewModel.message;
                viewLifeCycleOwner = frag.getViewLifecycleOwner();
                same = new StateObserverCallback(frag, 1);
                cashRequestLiveData.observe(viewLifeCycleOwner, new ObserverAdapter(same, 1));
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Each branch does the same thing: checks both parameters, then forwards the error to
        // target's onError when target is non-null. Kind 18 casts target to ObjectMediator; the
        // others cast it to ApiCallback2.
        switch (kind) {
            case 18:
                // Throws if either parameter is null, naming it "call" or "t" in the message.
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

    @Override
    public boolean onQueryTextChange(String query) {
        AccountFragment frag = (AccountFragment) target;
        // A non-null, non-empty query that StringsKt.isBlank rejects shows the search list and hides
        // the tree. Any other query does the reverse.
        if (query != null && query.length() != 0 && !StringsKt.isBlank(query)) {
            frag.binding.treeView.setVisibility(View.GONE);
            ((RecyclerView) frag.binding.searchList).setVisibility(View.VISIBLE);
        } else {
            frag.binding.treeView.setVisibility(View.VISIBLE);
            ((RecyclerView) frag.binding.searchList).setVisibility(View.GONE);
        }

        // The adapter's query is updated only for a non-null query, but the filter below runs with
        // the query as passed, null included.
        if (query != null) {
            ClickTarget adapterAccount = frag.mAdapter;
            adapterAccount.query = query;
        }

        ClickTarget adapterAccount = frag.mAdapter;
        ListFilter listFilter =
                new ListFilter((Filterable) adapterAccount, 0);
        listFilter.filter(query);
        // Returns false in every case.
        return false;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Each branch has the same shape: kind 18 loads cash requests, 25 loads loans, and every
        // other kind loads deposit requests.
        switch (kind) {
            case 18:
                int code = ApiUtils.responseCode(call, "call", response, "response");
                // Only 200 and 201 count as success. Any other code, for example 404, sends the
                // error body's text and target to the session's handleErrorBody, and the shared
                // list is left unchanged.
                if (code != 200 && code != 201) {
                    AppContext session = AppContext.AppSession.getInstance();
                    ResponseBody body = response.errorBody();
                    // Throws if the failed response has no error body, before readBody could be
                    // called on null.
                    Intrinsics.checkNotNull(body);
                    session.handleErrorBody(readBody(body), (ObjectMediator) target);
                } else {
                    List cashRList = CashRequestApi.pendingList;
                    // Clearing first means a null body or null data leaves the list empty rather
                    // than holding a previous result.
                    cashRList.clear();
                    GetCashRequestsResponse resp = (GetCashRequestsResponse) response.body();
                    List<CashRequest> rList;
                    if (resp != null) {
                        rList = resp.getData();
                        if (rList != null) {
                            cashRList.addAll(rList);
                            // The list is sorted only when data arrived; the order comes from
                            // ItemComparator kind 8.
                            CollectionsKt.sortWith(cashRList, new ItemComparator(8));
                        }
                    }

                    // Set on every successful response, even when the data was null, so readers
                    // see a finished empty load.
                    CashRequestApi.flag = true;
                    ObjectMediator mediator = (ObjectMediator) target;
                    if (mediator != null) {
                        // An empty message is the completion signal for the target.
                        mediator.onMessage("");
                    }

                    // With no target to notify, an analytics event labelled with the cash-request
                    // type is sent instead.
                    if ((ObjectMediator) target == null) {
                                                AnalyticsTracker.INSTANCE.send("",
                                "com.lanredor.arktrader.GetCashReq");
                    }
                }
                break;

            case 25:
                // Same flow as kind 18, but for loans, sorted with ItemComparator kind 15, and
                // setting LoanRequestApi.loaded.
                code = ApiUtils.responseCode(call, "call", response, "response");
                if (code != 200 && code != 201) {
                    AppContext session = AppContext.AppSession.getInstance();
                    ResponseBody body = response.errorBody();
                    Intrinsics.checkNotNull(body);
                    session.handleErrorBody(readBody(body), (ApiCallback2) target);
                } else {
                    List loanList = LoanRequestApi.loans;
                    loanList.clear();
                    GetLoanResponse resp2 = (GetLoanResponse) response.body();
                    List<CreditLoan> rList2;
                    if (resp2 != null) {
                        rList2 = resp2.getData();
                        if (rList2 != null) {
                            loanList.addAll(rList2);
                            CollectionsKt.sortWith(loanList, new ItemComparator(15));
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
                // Same flow again for deposit requests, sorted with ItemComparator kind 16.
                code = ApiUtils.responseCode(call, "call", response, "response");
                if (code != 200 && code != 201) {
                    AppContext session = AppContext.AppSession.getInstance();
                    ResponseBody body = response.errorBody();
                    Intrinsics.checkNotNull(body);
                    session.handleErrorBody(readBody(body), (ApiCallback2) target);
                } else {
                    // This is the list that onMessage kind 6 searches for the request being
                    // updated.
                    List depositList = DepositRequestApi.requests;
                    depositList.clear();
                    GetDepositRequestResponse resp3 = (GetDepositRequestResponse) response.body();
                    List<DepositRequest> rList3;
                    if (resp3 != null) {
                        rList3 = resp3.getData();
                        if (rList3 != null) {
                            depositList.addAll(rList3);
                            CollectionsKt.sortWith(depositList, new ItemComparator(16));
                        }
                    }

                    // Set even when the body or its data was null, in line with the other two
                    // branches.
                    DepositRequestApi.loaded = true;
                    ApiCallback2 loanHelper = (ApiCallback2) target;
                    if (loanHelper != null) {
                        loanHelper.onMessage("");
                    }

                    // With no target, an analytics event labelled with the deposit-request type is
                    // sent instead.
                    if ((ApiCallback2) target == null) {
                                                AnalyticsTracker.INSTANCE.send("",
                                "com.lanredor.arktrader.GetDepositReq");
                    }
                }
        }
    }
}
