/*
 * Routes java.util.Observable notifications to one screen or view model per instance. The
 * callbackId chosen at construction picks a branch in update, which casts target to the type that
 * branch expects and mostly calls its refresh method. Observable calls update on the notifying
 * thread, so the user-list branch posts through LiveData and the chart branch hands work to
 * runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.fragment.ChartFragment;
import com.lanredor.arktrader.view.fragment.QuotesFragment;
import com.lanredor.arktrader.view.viewmodel.NetDealsViewModel;

import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;

public final class DispatchObserver implements Observer {

    public final int callbackId;
    public final Object target;

    /**
     * callbackId and target must be paired to match update's casts; a mismatched pair fails with
     * ClassCastException when notified.
     */
    public DispatchObserver(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // Ids 0 to 11 have their own branches; any other id treats target as a QuotesFragment.
        switch (this.callbackId) {
            case 0:
                UserListViewModel listViewModel = (UserListViewModel) this.target;
                // The local list is cleared before the repository's users are posted; postValue
                // delivers on the main thread, so this works from any notifying thread.
                listViewModel.userList.clear();
                listViewModel.usersLiveData.postValue(UserRepository.users);
                return;
            case 1:
                ((AccountViewModel) this.target).refresh();
                return;
            case 2:
                CurrencyPairScreen fragment = (CurrencyPairScreen) this.target;
                // Loading is skipped while the fragment is detached or its binding is gone.
                if (fragment.isAdded() && fragment.binding != null) {
                    fragment.loadSymbols();
                    return;
                }
                return;
            case 3:
                ((CashRequestViewModel) this.target).refresh();
                return;
            case 4:
                ChartFragment chartFragment = (ChartFragment) target;
                // Nothing happens unless the chart is visible and the live tick data is non-empty;
                // otherwise both log lines record the empty case.
                if (!chartFragment.getChartVisible() || ChartRequests.liveTickData.length() <= 0) {
                    Log.e("CHART >>> ", "updateLiveTickData: is empty");
                    Log.e("chartViewFrag", "updateLiveTickData: is empty");
                    return;
                }
                // A non-numeric id or an unknown symbol falls back to
                // ChartRequests.selectedSymbol; for example, id "abc" parses to null and uses that
                // fallback.
                Number symId = kotlin.text.StringsKt.toIntOrNull(ChartRequests.selectedSymbolId);
                Symbol symbol;
                if (symId != null) {
                    int symbolId = symId.intValue();
                    symbol = SymbolRepository.findSymbol(symbolId);
                    if (symbol == null) {
                        symbol = ChartRequests.selectedSymbol;
                    }
                } else {
                    symbol = ChartRequests.selectedSymbol;
                }
                String bid = String.valueOf(symbol.getBid());
                ATraderApp app = ATraderApp.instance;
                Activity activity = AppUtils.getCurrentActivity();
                // The bid update runs on the UI thread and is dropped when there is no current
                // activity.
                if (activity != null) {
                    activity.runOnUiThread(new ChartIntervalSetter(chartFragment, bid, 0));
                    return;
                }
                return;
            case 5:
                ((HistoryViewModel) this.target).refresh();
                return;
            case 6:
                ((PositionsViewModel) this.target).refresh();
                return;
            case 7:
                ((OrdersViewModel) this.target).refresh();
                return;
            case 8:
                ((SoukViewModel) this.target).refresh();
                return;
            case 9:
                LoginActivity loginActivity = (LoginActivity) target;
                int code = LoginActivity.defaultCode;
                loginActivity.showBrokerName();
                // With servers already known, the spinner is filled now; with none,
                // AppUtils.refreshServerSelection(3) is called instead.
                if (!ServerRepository.Companion.getInstance().servers.isEmpty()) {
                    loginActivity.setupServerSpinner();
                } else {
                    ATraderApp currentActivity = ATraderApp.instance;
                    AppUtils.refreshServerSelection(3);
                }
                return;
            case 10:
                ((MailsViewModel) this.target).refresh();
                return;
            case 11:
                ((NetDealsViewModel) this.target).refreshDeals();
                return;
            default:
                ((QuotesFragment) this.target).updateButtonLabels();
                return;
        }
    }
}
