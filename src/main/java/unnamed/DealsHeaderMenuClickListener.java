/*
 * Handles taps on the deals list header by opening an action menu whose kind depends on the menu
 * type given at construction. Type 0 gathers the open positions and builds a bottom sheet from a
 * layout, after checking that every required view exists. It sets labels, visibility, icons and
 * colours from the server flags, sell mode, language and dark mode, then shows the sheet only if
 * some row is visible and wires each row to its action. Any other type filters the pending entry
 * and managed orders and hands three cancel choices to the fragment's picker.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.view.adapter.DealsAdapter;
import com.lanredor.arktrader.view.fragment.DealsFragment;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DealsHeaderMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 builds the open-positions sheet, and every other value, not
     * just 1, gives the pending-orders picker.
     */
    public final int menuType;
    /**
     * Used only to reach the fragment through getHeaderListener on each click; the fragment
     * supplies context, strings, inflater and the picker.
     */
    public final DealsAdapter adapter;

    public DealsHeaderMenuClickListener(DealsAdapter dealsAdapter, int menuType) {
        this.menuType = menuType;
        this.adapter = dealsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DealsAdapter dealsAdapter = this.adapter;
        switch (this.menuType) {
            case 0: {
                // Header menu for open positions
                DealsFragment dealsFragment = dealsAdapter.getHeaderListener();
                dealsFragment.getClass();
                // Positions are collected afresh on every click, so the menu reflects the state at
                // tap time; this same list is later handed to the row listeners.
                ArrayList<Trade> openPositions = DealsFragment.collectOpenPositions();
                // With no open positions nothing is inflated, and the click ends at the return
                // after the binding block.
                if (!openPositions.isEmpty()) {
                    Context context = dealsFragment.requireContext();
                    // The sheet uses the fragment's context, and requireContext throws if the
                    // fragment is not attached.
                    OptionsSheet bottomSheetDialog = new OptionsSheet(context, R.style.BottomSheetDialogTheme);
                    // Inflated with no parent and not attached, then cast to ConstraintLayout; a
                    // layout with another root type fails here with ClassCastException before any
                    // lookup.
                    View viewInflate = dealsFragment.getLayoutInflater().inflate(R.layout.popup_deals_header_menu, null, false);
                    View rootView = (ConstraintLayout) viewInflate;
                    // Holds the id being looked up, so when a lookup returns null the exception
                    // thrown after the block names exactly that view.
                    int missingId;
                    // Binds the popup views; a missing view leaves the block and is reported below
                    binding:
                    {
                        // Lookups run in a fixed order and stop at the first absent view. If
                        // img_hedge_all were missing, every earlier lookup succeeds, missingId
                        // still holds R.id.img_hedge_all, and the exception message ends with its
                        // resource name.
                        missingId = R.id.divider_close_all_buy;
                        View dividerCloseAllBuy = ViewBindings.findChildViewById(viewInflate, R.id.divider_close_all_buy);
                        if (dividerCloseAllBuy == null) {
                            break binding;
                        }
                        missingId = R.id.divider_close_all_by_hedge;
                        View dividerCloseAllByHedge = ViewBindings.findChildViewById(viewInflate, R.id.divider_close_all_by_hedge);
                        if (dividerCloseAllByHedge == null) {
                            break binding;
                        }
                        missingId = R.id.divider_close_all_positions;
                        View dividerCloseAllPositions = ViewBindings.findChildViewById(viewInflate, R.id.divider_close_all_positions);
                        if (dividerCloseAllPositions == null) {
                            break binding;
                        }
                        missingId = R.id.divider_close_all_sell;
                        View dividerCloseAllSell = ViewBindings.findChildViewById(viewInflate, R.id.divider_close_all_sell);
                        if (dividerCloseAllSell == null) {
                            break binding;
                        }
                        missingId = R.id.divider_close_losing;
                        View dividerCloseLosing = ViewBindings.findChildViewById(viewInflate, R.id.divider_close_losing);
                        if (dividerCloseLosing == null) {
                            break binding;
                        }
                        missingId = R.id.divider_close_profitable;
                        View dividerCloseProfitable = ViewBindings.findChildViewById(viewInflate, R.id.divider_close_profitable);
                        if (dividerCloseProfitable == null) {
                            break binding;
                        }
                        missingId = R.id.divider_duplicate_all;
                        View dividerDuplicateAll = ViewBindings.findChildViewById(viewInflate, R.id.divider_duplicate_all);
                        if (dividerDuplicateAll == null) {
                            break binding;
                        }
                        missingId = R.id.divider_hedge_all;
                        View dividerHedgeAll = ViewBindings.findChildViewById(viewInflate, R.id.divider_hedge_all);
                        if (dividerHedgeAll == null) {
                            break binding;
                        }
                        missingId = R.id.img_close_all_buy;
                        ImageView imgCloseAllBuy = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_close_all_buy);
                        if (imgCloseAllBuy == null) {
                            break binding;
                        }
                        missingId = R.id.img_close_all_by_hedge;
                        ImageView imgCloseAllByHedge = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_close_all_by_hedge);
                        if (imgCloseAllByHedge == null) {
                            break binding;
                        }
                        missingId = R.id.img_close_all_positions;
                        ImageView imgCloseAllPositions = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_close_all_positions);
                        if (imgCloseAllPositions == null) {
                            break binding;
                        }
                        missingId = R.id.img_close_all_sell;
                        ImageView imgCloseAllSell = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_close_all_sell);
                        if (imgCloseAllSell == null) {
                            break binding;
                        }
                        missingId = R.id.img_close_losing;
                        ImageView imgCloseLosing = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_close_losing);
                        if (imgCloseLosing == null) {
                            break binding;
                        }
                        missingId = R.id.img_close_profitable;
                        ImageView imgCloseProfitable = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_close_profitable);
                        if (imgCloseProfitable == null) {
                            break binding;
                        }
                        missingId = R.id.img_duplicate_all;
                        ImageView imgDuplicateAll = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_duplicate_all);
                        if (imgDuplicateAll == null) {
                            break binding;
                        }
                        missingId = R.id.img_hedge_all;
                        ImageView imgHedgeAll = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.img_hedge_all);
                        if (imgHedgeAll == null) {
                            break binding;
                        }
                        missingId = R.id.ll_close_all_buy;
                        View llCloseAllBuy = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_close_all_buy);
                        if (llCloseAllBuy == null) {
                            break binding;
                        }
                        missingId = R.id.ll_close_all_by_hedge;
                        View llCloseAllByHedge = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_close_all_by_hedge);
                        if (llCloseAllByHedge == null) {
                            break binding;
                        }
                        missingId = R.id.ll_close_all_positions;
                        View llCloseAllPositions = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_close_all_positions);
                        if (llCloseAllPositions == null) {
                            break binding;
                        }
                        missingId = R.id.ll_close_all_sell;
                        View llCloseAllSell = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_close_all_sell);
                        if (llCloseAllSell == null) {
                            break binding;
                        }
                        missingId = R.id.ll_close_losing;
                        View llCloseLosing = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_close_losing);
                        if (llCloseLosing == null) {
                            break binding;
                        }
                        missingId = R.id.ll_close_profitable;
                        View llCloseProfitable = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_close_profitable);
                        if (llCloseProfitable == null) {
                            break binding;
                        }
                        missingId = R.id.ll_duplicate_all;
                        View llDuplicateAll = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_duplicate_all);
                        if (llDuplicateAll == null) {
                            break binding;
                        }
                        missingId = R.id.ll_hedge_all;
                        View llHedgeAll = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_hedge_all);
                        if (llHedgeAll == null) {
                            break binding;
                        }
                        // ll_menu_items, sv_menu and tv_title are only checked for presence; their
                        // results are never kept.
                        missingId = R.id.ll_menu_items;
                        if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_menu_items)) == null) {
                            break binding;
                        }
                        missingId = R.id.sv_menu;
                        if (((ScrollView) ViewBindings.findChildViewById(viewInflate, R.id.sv_menu)) == null) {
                            break binding;
                        }
                        missingId = R.id.tv_close_all_buy;
                        TextView tvCloseAllBuy = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_close_all_buy);
                        if (tvCloseAllBuy == null) {
                            break binding;
                        }
                        missingId = R.id.tv_close_all_positions;
                        TextView tvCloseAllPositions = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_close_all_positions);
                        if (tvCloseAllPositions == null) {
                            break binding;
                        }
                        missingId = R.id.tv_close_all_sell;
                        TextView tvCloseAllSell = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_close_all_sell);
                        if (tvCloseAllSell == null) {
                            break binding;
                        }
                        missingId = R.id.tv_close_losing;
                        TextView tvCloseLosing = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_close_losing);
                        if (tvCloseLosing == null) {
                            break binding;
                        }
                        missingId = R.id.tv_close_profitable;
                        TextView tvCloseProfitable = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_close_profitable);
                        if (tvCloseProfitable == null) {
                            break binding;
                        }
                        missingId = R.id.tv_title;
                        if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_title)) == null) {
                            break binding;
                        }

                        // Content is set only after every view is found, so a missing view never
                        // yields a partly built sheet.
                        bottomSheetDialog.setContentView(rootView);
                        // hasBuy and hasSell drive the one-side rows and, together, the two rows
                        // that act on both sides.
                        boolean hasBuy = DealsFragment.anyBuy(openPositions);
                        boolean hasSell = DealsFragment.anySell(openPositions);
                        boolean showCloseItems = ServerRepository.Companion.getCurrentServer().getShowCloseItems();
                        boolean showHedgeItems = ServerRepository.Companion.getCurrentServer().getShowHedgeItems() && DealsFragment.isHedgingEnabled();
                        // Sell mode swaps every label from a close string to its sell string and
                        // hides duplicate-all, while the close rows keep the same visibility
                        // rules.
                        boolean sellMode = ClientUtils.isSellMode(AppContext.AppSession);
                        boolean showDuplicateItems = ServerRepository.Companion.getCurrentServer().getShowDuplicateItems() && !sellMode;
                        tvCloseAllPositions.setText(dealsFragment.getString(sellMode ? R.string.sell_all_positions : R.string.close_all_positions));
                        tvCloseAllBuy.setText(dealsFragment.getString(sellMode ? R.string.sell_all_buy_positions : R.string.close_all_buy_positions));
                        tvCloseAllSell.setText(dealsFragment.getString(sellMode ? R.string.sell_all_sell_positions : R.string.close_all_sell_positions));
                        tvCloseProfitable.setText(dealsFragment.getString(sellMode ? R.string.sell_profitable_positions : R.string.close_profitable_positions));
                        tvCloseLosing.setText(dealsFragment.getString(sellMode ? R.string.sell_losing_positions : R.string.close_losing_positions));
                        // Close-all needs both sides: with only buy positions, close-all-buy shows
                        // but close-all stays hidden.
                        llCloseAllPositions.setVisibility(showCloseItems && hasBuy && hasSell ? View.VISIBLE : View.GONE);
                        // Worked case: close and hedge flags on, hedging enabled, positions all
                        // sells. Close-all-sell and hedge-all show, while close-all-buy and
                        // close-all-by-hedge are gone because hasBuy is false.
                        llCloseAllBuy.setVisibility(showCloseItems && hasBuy ? View.VISIBLE : View.GONE);
                        llCloseAllSell.setVisibility(showCloseItems && hasSell ? View.VISIBLE : View.GONE);
                        // These two rows have separate tests over the same list, so both may show
                        // at once.
                        llCloseProfitable.setVisibility(showCloseItems && DealsFragment.anyProfitable(openPositions) ? View.VISIBLE : View.GONE);
                        llCloseLosing.setVisibility(showCloseItems && DealsFragment.anyUnprofitable(openPositions) ? View.VISIBLE : View.GONE);
                        // Duplicate-all and hedge-all ignore which sides are held; they depend
                        // only on their flags.
                        llDuplicateAll.setVisibility(showDuplicateItems ? View.VISIBLE : View.GONE);
                        llHedgeAll.setVisibility(showHedgeItems ? View.VISIBLE : View.GONE);
                        // Close-all-by-hedge needs all four conditions, so turning off either
                        // server flag hides it even when both sides are held.
                        llCloseAllByHedge.setVisibility(showCloseItems && showHedgeItems && hasBuy && hasSell ? View.VISIBLE : View.GONE);

                        // Each divider follows the visibility of its menu item
                        Pair[] pairs = {
                                new Pair<>(llCloseAllPositions, dividerCloseAllPositions),
                                new Pair<>(llCloseAllBuy, dividerCloseAllBuy),
                                new Pair<>(llCloseAllSell, dividerCloseAllSell),
                                new Pair<>(llCloseProfitable, dividerCloseProfitable),
                                new Pair<>(llCloseLosing, dividerCloseLosing),
                                new Pair<>(llDuplicateAll, dividerDuplicateAll),
                                new Pair<>(llHedgeAll, dividerHedgeAll),
                                new Pair<>(llCloseAllByHedge, dividerCloseAllByHedge)
                        };
                        // One list of pairs drives both the divider sync and the visible-row scan
                        // that follows.
                        Iterable iterable = Arrays.asList(pairs);
                        for (Pair pair : (Iterable<Pair>) iterable) {
                            // Only VISIBLE counts: any other item state gives its divider GONE,
                            // and every item here is set to VISIBLE or GONE.
                            View item = (View) pair.getFirst();
                            ((View) pair.getSecond()).setVisibility(item.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                        }
                        // The menu is only shown when at least one item is visible
                        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                            return;
                        }
                        // Scans pairs in order and stops at the first visible row. Reaching the
                        // end returns with the sheet built and its content set but never shown.
                        Iterator iterator = iterable.iterator();
                        // For example, in sell mode with the close and hedge flags off, all eight
                        // rows are gone, so the scan runs out and the tap shows nothing.
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                        } while (((LinearLayout) ((Pair) iterator.next()).getFirst()).getVisibility() != View.VISIBLE);

                        bottomSheetDialog.show();
                        // getWindow may return null, which is checked. When a window exists, its
                        // background becomes colour 0, fully transparent, so only the root view's
                        // own drawable is seen.
                        Window window = bottomSheetDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        // The language test ignores case, so "AR" also matches. For Arabic, a
                        // right-to-left language, all eight row icons become arrow_left; otherwise
                        // the layout's icons stay.
                        if (StringsKt.equals(AppContext.instance.getCurrentLanguage(), "ar", true)) {
                            imgCloseAllPositions.setImageResource(R.drawable.arrow_left);
                            imgCloseAllBuy.setImageResource(R.drawable.arrow_left);
                            imgCloseAllSell.setImageResource(R.drawable.arrow_left);
                            imgCloseProfitable.setImageResource(R.drawable.arrow_left);
                            imgCloseLosing.setImageResource(R.drawable.arrow_left);
                            imgDuplicateAll.setImageResource(R.drawable.arrow_left);
                            imgHedgeAll.setImageResource(R.drawable.arrow_left);
                            imgCloseAllByHedge.setImageResource(R.drawable.arrow_left);
                        }
                        // Dark mode sets the night background and tints all eight icons white;
                        // light mode only sets the background and leaves the icons untinted.
                        if (AppUtils.isDarkModeEnabled()) {
                            rootView.setBackgroundResource(R.drawable.popup_rounded_bg_night);
                            // The colour is resolved once from the app context and reused for
                            // every icon.
                            int color = AppUtils.getAppContext().getColor(R.color.white);
                            imgCloseAllPositions.setColorFilter(color);
                            imgCloseAllBuy.setColorFilter(color);
                            imgCloseAllSell.setColorFilter(color);
                            imgCloseProfitable.setColorFilter(color);
                            imgCloseLosing.setColorFilter(color);
                            imgDuplicateAll.setColorFilter(color);
                            imgHedgeAll.setColorFilter(color);
                            imgCloseAllByHedge.setColorFilter(color);
                        } else {
                            rootView.setBackgroundResource(R.drawable.popup_rounded_bg);
                        }
                        // Close-all passes sellMode and the positions through its own constructor.
                        // The four one-filter rows pass their variant last: 0 buy, 1 sell, 2
                        // profitable, 3 losing.
                        llCloseAllPositions.setOnClickListener(new CloseTypeClickListener(bottomSheetDialog, dealsFragment, sellMode, openPositions));
                        llCloseAllBuy.setOnClickListener(new CloseTypeClickListener(bottomSheetDialog, openPositions, dealsFragment, sellMode, 0));
                        llCloseAllSell.setOnClickListener(new CloseTypeClickListener(bottomSheetDialog, openPositions, dealsFragment, sellMode, 1));
                        llCloseProfitable.setOnClickListener(new CloseTypeClickListener(bottomSheetDialog, openPositions, dealsFragment, sellMode, 2));
                        llCloseLosing.setOnClickListener(new CloseTypeClickListener(bottomSheetDialog, openPositions, dealsFragment, sellMode, 3));
                        // Duplicate-all and hedge-all share one listener class, told apart by 0
                        // and 1, and both receive the position list.
                        llDuplicateAll.setOnClickListener(new PositionActionClickListener(bottomSheetDialog, dealsFragment, openPositions, 0));
                        llHedgeAll.setOnClickListener(new PositionActionClickListener(bottomSheetDialog, dealsFragment, openPositions, 1));
                        // Close-all-by-hedge gets only the sheet and the fragment through
                        // ClickDispatcher with code 3, not the position list.
                        llCloseAllByHedge.setOnClickListener(new ClickDispatcher(3, bottomSheetDialog, dealsFragment));
                        // Returning here skips the exception below; breaking out of the labelled
                        // block is the only other way to leave it.
                        return;
                    }
                    // getResourceName gives the id's full package, type and entry form, so the
                    // message pinpoints which layout view is absent.
                    String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId));
                    // The NullPointerException is not caught here, so it ends the click.
                    throw new NullPointerException(strConcat);
                }
                // Reached only when there are no open positions.
                return;
            }
            default: {
                // Header menu for pending orders
                DealsFragment dealsFragment = dealsAdapter.getHeaderListener();
                dealsFragment.getClass();
                // Entry and managed orders are read from shared static lists in TradeManager at
                // click time and filtered into new lists, so the sources are not altered.
                ArrayList<Trade> entryOrders = TradeManager.entryOrders;
                ArrayList<Trade> arrayList = new ArrayList<>();
                // Each element is cast to Trade; an element of another type would throw
                // ClassCastException.
                for (Object obj : entryOrders) {
                    Trade trade = (Trade) obj;
                    // An entry order qualifies with a positive order id, a ticket id of 0 or
                    // below, and any order type but 5; a non-null roboDealerParameterType must
                    // also equal 0. For example, order id 12, ticket 0, type 2 and robo type 1 is
                    // skipped.
                    if (trade.getOrderId() > 0L && trade.getTicketID() <= 0L && trade.getOrderType() != 5) {
                        if (trade.getRoboDealerParameterType() != null) {
                            Integer roboDealerParameterType = trade.getRoboDealerParameterType();
                            if (roboDealerParameterType == null || roboDealerParameterType.intValue() != 0) {
                                continue;
                            }
                        }
                        arrayList.add(trade);
                    }
                }
                ArrayList<Trade> managedOrders = TradeManager.managedOrders;
                ArrayList<Trade> arrayList2 = new ArrayList<>();
                for (Object obj2 : managedOrders) {
                    Trade trade2 = (Trade) obj2;
                    // Managed orders pass the same test but must have order type 5, so no trade
                    // qualifies in both loops.
                    if (trade2.getOrderId() > 0L && trade2.getTicketID() <= 0L && trade2.getOrderType() == 5) {
                        if (trade2.getRoboDealerParameterType() != null) {
                            Integer roboDealerParameterType2 = trade2.getRoboDealerParameterType();
                            if (roboDealerParameterType2 == null || roboDealerParameterType2.intValue() != 0) {
                                continue;
                            }
                        }
                        arrayList2.add(trade2);
                    }
                }
                // Entry orders come first in the combined list, then managed orders; if both are
                // empty, nothing opens.
                ArrayList<Trade> allOrders = new ArrayList<>(arrayList);
                allOrders.addAll(arrayList2);
                if (!allOrders.isEmpty()) {
                    ActionSheetItem[] options = new ActionSheetItem[3];
                    String cancelAll = dealsFragment.getString(R.string.cancel_all_orders);
                    Intrinsics.checkNotNullExpressionValue(cancelAll, "getString(...)");
                    // Each item's flag is true only when its own list has orders, so cancel-all
                    // always gets true here while either of the others may be false. The integers
                    // 0, 2 and 6 go to CancelOrdersAction unchanged.
                    options[0] = new ActionSheetItem(cancelAll, !allOrders.isEmpty(), new CancelOrdersAction(dealsFragment, allOrders, 0));
                    String cancelEntry = dealsFragment.getString(R.string.cancel_all_entry_orders);
                    Intrinsics.checkNotNullExpressionValue(cancelEntry, "getString(...)");
                    // Each action holds its own list: cancel-entry gets only entry orders,
                    // cancel-sltp only managed orders, and cancel-all both.
                    options[1] = new ActionSheetItem(cancelEntry, !arrayList.isEmpty(), new CancelOrdersAction(dealsFragment, arrayList, 2));
                    String cancelSlTp = dealsFragment.getString(R.string.cancel_all_sltp_orders);
                    Intrinsics.checkNotNullExpressionValue(cancelSlTp, "getString(...)");
                    options[2] = new ActionSheetItem(cancelSlTp, !arrayList2.isEmpty(), new CancelOrdersAction(dealsFragment, arrayList2, 6));
                    List<ActionSheetItem> optionList = Arrays.asList(options);
                    // The three items keep the fixed order all, entry, sltp, and the picker gets
                    // the select_option title.
                    dealsFragment.showPositionPicker(dealsFragment.getString(R.string.select_option), optionList);
                }
                return;
            }
        }
    }
}
