/*
 * Runnable that carries out one MainActivity action, picked by the integer given at construction.
 * Action 0 pads the toolbar's menu view, 1 and 2 both refresh the main content, 3 restores the
 * last screen and completes startup, and 4 finishes the activity. Any other value clears the
 * session cache and shows a toast naming the liquidated account. The restore reads LAST_SCREEN
 * from preferences, with a default of 1. For each value it syncs the bottom and secondary
 * navigation, switches the fragment, records it as currentFragment and marks the drawer item.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.BaseFragment;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;
import com.osensetrader.osensetrader.R;

public final class MainActivityNavigator implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityNavigator(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                // Only the first ActionMenuView child gets 16dp of end padding, converted to
                // pixels by the display density (32 px at density 2.0). Clipping to padding is
                // turned off, and the loop returns after that child.
                int childCount = mainActivity.getBinding().toolbar.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = mainActivity.getBinding().toolbar.getChildAt(index);
                    if (childAt instanceof ActionMenuView) {
                        ActionMenuView actionMenuView = (ActionMenuView) childAt;
                        float paddingEnd = TypedValue.applyDimension(1, 16.0f, mainActivity.getResources().getDisplayMetrics());
                        actionMenuView.setPadding(actionMenuView.getPaddingLeft(), actionMenuView.getPaddingTop(), (int) paddingEnd, actionMenuView.getPaddingBottom());
                        actionMenuView.setClipToPadding(false);
                        return;
                    }
                }
                return;
            case 1:
                mainActivity.refreshMainContent();
                return;
            case 2:
                mainActivity.refreshMainContent();
                return;
            case 3:
                // When ATraderApp.darkModeEnabled is false, no screen is restored and only
                // completeStartup runs.
                if (ATraderApp.darkModeEnabled) {
                    // Value 1 selects the quotes items and shows the profile fragment. It is the
                    // only branch that also calls refreshCurrentFragment.
                    long longValue = ((Number) AppUtils.getPrefs().pull("LAST_SCREEN", 1L)).longValue();
                    if (longValue == 1) {
                        mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.item_quotes);
                        mainActivity.getBinding().secondaryNavigation.setSelectedItemId(R.id.item_quotes_new);
                        BaseFragment profileFragment = mainActivity.getProfileFragment();
                        // switchFragment gets the old fragment from currentFragment, so it must
                        // run before currentFragment is reassigned. This order repeats in every
                        // branch.
                        mainActivity.switchFragment(profileFragment, mainActivity.currentFragment);
                        mainActivity.currentFragment = profileFragment;
                        mainActivity.selectDrawerItem(1, false);
                        mainActivity.refreshCurrentFragment();
                    } else if (longValue == 2) {
                        mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.item_summary);
                        mainActivity.getBinding().secondaryNavigation.setSelectedItemId(R.id.item_chart);
                        mainActivity.switchFragment(mainActivity.getQuoteFragment(), mainActivity.currentFragment);
                        mainActivity.currentFragment = mainActivity.getQuoteFragment();
                        mainActivity.selectDrawerItem(2, false);
                    } else {
                        // Value 3 shows the deals fragment and leaves the secondary navigation
                        // unchanged.
                        if (longValue == 3) {
                            mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.item_deals);
                            mainActivity.switchFragment(mainActivity.getDealsFragment(), mainActivity.currentFragment);
                            mainActivity.currentFragment = mainActivity.getDealsFragment();
                            mainActivity.selectDrawerItem(3, false);
                        } else if (longValue == 4) {
                            mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.item_net_deals);
                            AppContext.AppSession appSession = AppContext.AppSession;
                            // Value 4 picks its fragment by session mode: getChartViewModel's
                            // fragment in net mode, accountFragment in simple mode, and otherwise
                            // the lazily built fallback. The drawer item is 6 in net mode and 4
                            // otherwise.
                            BaseFragment netDeals = ApiUtils.isNetMode(appSession) ? mainActivity.getChartViewModel() : appSession.getInstance().isSimpleMode() ? mainActivity.accountFragment : (NetDealsFragment) mainActivity.netDealsFallbackLazy.getValue();
                            mainActivity.switchFragment(netDeals, mainActivity.currentFragment);
                            mainActivity.currentFragment = netDeals;
                            mainActivity.selectDrawerItem(ApiUtils.isNetMode(appSession) ? 6 : 4, false);
                        } else {
                            // Value 8 selects summary with the economic calendar item and shows
                            // getMarketViewModel's fragment.
                            if (longValue == 8) {
                                mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.item_summary);
                                mainActivity.getBinding().secondaryNavigation.setSelectedItemId(R.id.item_eco_calender);
                                mainActivity.switchFragment(mainActivity.getMarketViewModel(), mainActivity.currentFragment);
                                mainActivity.currentFragment = mainActivity.getMarketViewModel();
                                mainActivity.selectDrawerItem(8, false);
                            } else if (longValue == 5) {
                                AppContext.AppSession appSession = AppContext.AppSession;
                                // In net mode, value 5 opens statements instead of switching
                                // fragments. Otherwise simple mode shows tradeFragment and other
                                // modes show the alert fragment.
                                if (ApiUtils.isNetMode(appSession)) {
                                    mainActivity.showStatements(true);
                                } else {
                                    mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.item_history);
                                    BaseFragment alertFragment = appSession.getInstance().isSimpleMode() ? mainActivity.tradeFragment : mainActivity.getAlertFragment();
                                    mainActivity.switchFragment(alertFragment, mainActivity.currentFragment);
                                    mainActivity.currentFragment = alertFragment;
                                    mainActivity.selectDrawerItem(5, false);
                                }
                            } else if (longValue == 6) {
                                ActivityMainBinding binding = mainActivity.getBinding();
                                // For value 6 the bottom item is net deals in net mode and summary
                                // otherwise.
                                int itemId = ApiUtils.isNetMode(AppContext.AppSession) ? R.id.item_net_deals : R.id.item_summary;
                                binding.bottomNavigation.setSelectedItemId(itemId);
                                mainActivity.switchFragment(mainActivity.getChartViewModel(), mainActivity.currentFragment);
                                mainActivity.currentFragment = mainActivity.getChartViewModel();
                                mainActivity.selectDrawerItem(6, false);
                            } else if (longValue == 30) {
                                // Value 30 only opens statements.
                                mainActivity.showStatements(true);
                            } else {
                                // Any other value is treated as a drawer identifier: the
                                // preference is read again and a click on the matching drawer item
                                // is replayed.
                                DrawerMenuBuilder drawerManager = mainActivity.getDrawerManager();
                                long longValue2 = ((Number) AppUtils.getPrefs().pull("LAST_SCREEN", 1L)).longValue();
                                IDrawerItem<?> drawerItem = MaterialDrawerSliderViewExtensionsKt.getDrawerItem(drawerManager.getDrawer(), longValue2);
                                // With no matching drawer item nothing is selected. Exceptions
                                // from the click are printed and swallowed, so startup still
                                // completes below.
                                if (drawerItem != null) {
                                    try {
                                        drawerManager.getActivity().onDrawerItemClick(drawerItem.getIdentifier());
                                        if (longValue2 == 1) {
                                            if (!AppContext.AppSession.getInstance().redisConnected) {
                                                RedisConnectionManager.connectRedis();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Runs after every restore path, including the statements-only ones.
                    mainActivity.completeStartup();
                    ATraderApp.darkModeEnabled = true;
                } else {
                    mainActivity.completeStartup();
                }
                return;
            case 4:
                mainActivity.finish();
                return;
            default:
                // Clears SessionCache before the toast. The current user's account id is filled
                // into the account_Liquidated string, and length 0 makes the toast short.
                SessionCache.reset();
                Context appContext = AppUtils.getAppContext();
                Toast.makeText(appContext, mainActivity.getString(R.string.account_Liquidated, new Object[]{AppContext.AppSession.getInstance().getCurrentUser().getAccountId()}), 0).show();
                return;
        }
    }
}
