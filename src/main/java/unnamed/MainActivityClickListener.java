/*
 * Routes taps in the main screen by a fixed action code: 0 opens a filter popup, 1 shows the
 * summary, 2 opens a period popup, 3 opens the menu for the selected symbol, and any other code
 * opens it for the second symbol. The filter and period popups anchor to their menu item's action
 * view. Which screen receives the pick depends on which screen is active, and the home screen is
 * always checked first.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.HistoryFragment;
import com.osensetrader.osensetrader.R;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = this.action;
        switch (i) {
            case 0:
                MenuItem menuItem = mainActivity.filterItem;
                // filterItem must be set before any tap, or this throws. With no action view there
                // is nothing to anchor the popup to, so the tap does nothing.
                if (menuItem == null) {
                    Intrinsics.throwUninitializedProperty("filterItem");
                    throw null;
                }
                View actionView = menuItem.getActionView();
                if (actionView != null) {
                    // The home screen wins over portfolio. Its popup hides the history type entry
                    // and hands picks to HistoryMenuClickListener in mode 1.
                    if (mainActivity.isHomeScreenActive()) {
                        Fragment historyViewModel = mainActivity.getHistoryViewModel();
                        PopupMenu popupMenu = new PopupMenu(historyViewModel.requireContext(), actionView);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_history_type, popupMenu.getMenu());
                        popupMenu.getMenu().findItem(R.id.item_type).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.item_script_filter).setTitle(historyViewModel.getString(R.string.script_filter));
                        popupMenu.setOnMenuItemClickListener(new HistoryMenuClickListener(historyViewModel, 1));
                        popupMenu.show();
                        break;
                    } else if (mainActivity.isPortfolioActive()) {
                        // The portfolio screen builds its own filter menu.
                        mainActivity.accountFragment.showFilterMenu();
                        break;
                    } else {
                        HistoryFragment alertFragment = mainActivity.getAlertFragment();
                        ATraderApp aTraderApp = ATraderApp.instance;
                        // This popup uses the app context, and its titles are read from the
                        // history fragment's strings after inflation.
                        PopupMenu popupMenu2 = new PopupMenu(AppUtils.getAppContext(), actionView);
                        popupMenu2.getMenuInflater().inflate(R.menu.menu_history_type, popupMenu2.getMenu());
                        MenuItem findItem = popupMenu2.getMenu().findItem(R.id.item_type);
                        // The history type entry is only offered in classic mode
                        findItem.setVisible(Intrinsics.areEqual(alertFragment.historyType, "CLASSIC_MODE"));
                        MenuItem findItem3 = popupMenu2.getMenu().findItem(R.id.item_script_filter);
                        findItem.setTitle(alertFragment.getString(R.string.history_type));
                        findItem3.setTitle(alertFragment.getString(R.string.script_filter));
                        // Picks go to the history fragment in mode 0.
                        popupMenu2.setOnMenuItemClickListener(new HistoryMenuListener(alertFragment, 0));
                        popupMenu2.show();
                        break;
                    }
                }
                break;
            case 1:
                int stableMarker = MainActivity.stableMarker;
                mainActivity.showSummaryFragment();
                break;
            case 2:
                MenuItem menuItem2 = mainActivity.customTimeItem;
                if (menuItem2 == null) {
                    Intrinsics.throwUninitializedProperty("customTimeItem");
                    throw null;
                }
                View actionView2 = menuItem2.getActionView();
                if (actionView2 != null) {
                    // Home gets the period popup with HistoryMenuClickListener in mode 0, the
                    // opposite of its filter mode 1.
                    if (mainActivity.isHomeScreenActive()) {
                        Fragment historyViewModel2 = mainActivity.getHistoryViewModel();
                        PopupMenu popupMenu3 = new PopupMenu(historyViewModel2.requireContext(), actionView2);
                        popupMenu3.getMenuInflater().inflate(R.menu.menu_history_period, popupMenu3.getMenu());
                        popupMenu3.setOnMenuItemClickListener(new HistoryMenuClickListener(historyViewModel2, 0));
                        popupMenu3.show();
                        break;
                    } else if (!mainActivity.isPortfolioActive() && !mainActivity.isTradeActive()) {
                        HistoryFragment alertFragment2 = mainActivity.getAlertFragment();
                        ATraderApp aTraderApp2 = ATraderApp.instance;
                        PopupMenu popupMenu4 = new PopupMenu(AppUtils.getAppContext(), actionView2);
                        popupMenu4.getMenuInflater().inflate(R.menu.menu_history_period, popupMenu4.getMenu());
                        MenuItem findItem4 = popupMenu4.getMenu().findItem(R.id.item_history_day);
                        MenuItem findItem5 = popupMenu4.getMenu().findItem(R.id.item_history_week);
                        MenuItem findItem6 = popupMenu4.getMenu().findItem(R.id.item_history_month);
                        MenuItem findItem7 = popupMenu4.getMenu().findItem(R.id.item_history_all);
                        MenuItem findItem8 = popupMenu4.getMenu().findItem(R.id.item_history_custom);
                        findItem4.setTitle(alertFragment2.getString(R.string.history_day));
                        findItem5.setTitle(alertFragment2.getString(R.string.history_week));
                        findItem6.setTitle(alertFragment2.getString(R.string.history_month));
                        findItem7.setTitle(alertFragment2.getString(R.string.history_all));
                        findItem8.setTitle(alertFragment2.getString(R.string.history_custom));
                        popupMenu4.setOnMenuItemClickListener(new HistoryMenuListener(alertFragment2, 1));
                        popupMenu4.show();
                        break;
                    } else {
                        // The listener is attached before the popup is shown: a period picked
                        // here is the history screen's period.
                        PopupMenu popupMenu5 = new PopupMenu(mainActivity, actionView2);
                        popupMenu5.getMenuInflater().inflate(R.menu.menu_history_period, popupMenu5.getMenu());
                        popupMenu5.setOnMenuItemClickListener(new HistoryMenuListener(mainActivity.getAlertFragment(), 1));
                        popupMenu5.show();
                        break;
                    }
                }
                break;
            case 3:
                // Does nothing when no symbol is selected. Both symbol branches pass false to
                // showSymbolMenu.
                Symbol symbol = mainActivity.selectedSymbol;
                if (symbol != null) {
                    mainActivity.showSymbolMenu(symbol, false);
                    break;
                }
                break;
            default:
                // Every action code above 3 lands here and uses the second symbol.
                Symbol symbol2 = mainActivity.secondSymbol;
                if (symbol2 != null) {
                    mainActivity.showSymbolMenu(symbol2, false);
                    break;
                }
                break;
        }
    }
}
