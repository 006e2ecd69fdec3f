/*
 * Runs one action from a trade's context menu, chosen by an integer code, as a Kotlin no-argument
 * function so it can be passed wherever a Function0 callback is expected. invoke switches on the
 * code: 0 to 2 open the trade screen with an action type, 3 asks for confirmation and reuses this
 * class with code 7, 4 opens a transfer screen, 5 builds a bulk action sheet for the trade's
 * symbol, 6 and 7 hedge-check or duplicate the single trade, and any other code closes that
 * symbol's positions against each other by hedge. The fragment and trade are fixed at construction
 * and shared by every branch.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.global.ActionType;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.DealsFragment;
import com.osensetrader.osensetrader.R;

import androidx.appcompat.app.AlertDialog;

import com.lanredor.arktrader.data.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Instances are immutable, and the same fragment and trade may be wrapped in several instances
 * with different codes, as the confirmation and bulk sheet branches do.
 */
public final class TradeMenuAction implements Function0 {

    /**
     * Codes 0 to 7 have their own branch; every other value, including the 8 given to the
     * close-by-hedge sheet item, falls to the default branch.
     */
    public final int actionType;
    public final DealsFragment fragment;
    public final Trade trade;

    public TradeMenuAction (DealsFragment dealsFragment, Trade trade, int actionType) {
        this.actionType = actionType;
        this.fragment = dealsFragment;
        this.trade = trade;
    }


    /**
     * Always returns Unit.INSTANCE, so callers get no result; the effect is the call made on the
     * fragment or on shared app state.
     */
    @Override
    public final Object invoke() {
        final Trade trade = this.trade;
        final DealsFragment dealsFragment = this.fragment;
        switch (this.actionType) {
            case 0:
                // Codes 0, 1 and 2 differ only in the ActionType value handed to openTradeScreen.
                dealsFragment.openTradeScreen(ActionType.CLOSE_POSITION.getValue(), trade);
                return Unit.INSTANCE;
            case 1:
                dealsFragment.openTradeScreen(ActionType.MANAGE_POSITION.getValue(), trade);
                return Unit.INSTANCE;
            case 2:
                dealsFragment.openTradeScreen(ActionType.CLOSE_BY_HEDGE.getValue(), trade);
                return Unit.INSTANCE;
            case 3:
                String string = dealsFragment.getString(R.string.are_you_sure_you_want_to_duplicate_selected_deals);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Duplication does not run here; a new instance with code 7 is given to
                // showConfirmation as the action tied to the prompt, and code 7 duplicates just
                // this trade.
                dealsFragment.showConfirmation(string, new TradeMenuAction(dealsFragment, trade, 7));
                return Unit.INSTANCE;
            case 4:
                // Throws NullPointerException at this point if the fragment is null, before any
                // bundle is built.
                dealsFragment.getClass();
                int iId = trade.getScript().getId();
                String name = trade.getScript().getName();
                // The amount passed on is what is still open, for example 10 opened with 4 already
                // closed gives 6.
                double posAmount = trade.getPosAmount() - trade.getPosClosedAmount();
                String str = trade.getScript().getName() + ", " + trade.getPositionType();
                // Throws if the symbol name is null; the detail string comes from concatenation
                // and so is never null.
                Intrinsics.checkNotNullParameter(name, "SymbolName");
                Intrinsics.checkNotNullParameter(str, "positionDetail");
                TransferMoneyFragment transferMoneyFragment = new TransferMoneyFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SymbolId", iId);
                bundle.putString("SymbolName", name);
                bundle.putDouble("Amount", posAmount);
                bundle.putString("PositionDetail", str);
                // The arguments bundle is attached before the fragment is handed to the main
                // activity, so the SymbolId, SymbolName, Amount and PositionDetail keys are
                // already set when it is stored as dataCache.
                transferMoneyFragment.setArguments(bundle);
                Log.e("TransferMoneyFragment", " trade.getScript().name+trade.orderType  " + trade.getScript().getName() + " getPositionType " + trade.getPositionType() + "");
                ATraderApp aTraderApp = ATraderApp.instance;
                MainActivity mainActivity = AppUtils.getMainActivity();
                mainActivity.dataCache = transferMoneyFragment;
                mainActivity.selectDrawerItem(14L, true);
                return Unit.INSTANCE;
            case 5:
                dealsFragment.getClass();
                Symbol script = trade.getScript();
                // Only open positions with the same symbol id as this trade are kept; when none
                // match, no sheet is shown and the call just returns.
                ArrayList<Trade> listCollectOpenPositions = DealsFragment.collectOpenPositions();
                ArrayList<Trade> arrayList = new ArrayList<>();
                for (Trade obj : listCollectOpenPositions) {
                    if (((Trade) obj).getScript().getId() == script.getId()) {
                        arrayList.add(obj);
                    }
                }
                if (!arrayList.isEmpty()) {
                    AppContext.AppSession appSession = AppContext.AppSession;
                    // In sell mode the close labels switch to the sell wording, and the duplicate
                    // and hedge items get a false flag whatever the server settings say.
                    boolean zC = ClientUtils.isSellMode(appSession);
                    boolean zAnyBuy = DealsFragment.anyBuy(arrayList);
                    boolean zAnySell = DealsFragment.anySell(arrayList);
                    boolean showCloseItems = ServerRepository.Companion.getCurrentServer().getShowCloseItems();
                    boolean z = ServerRepository.Companion.getCurrentServer().getShowDuplicateItems() && !zC;
                    boolean z2 = ServerRepository.Companion.getCurrentServer().getShowHedgeItems() && DealsFragment.isHedgingEnabled() && !zC;
                    String string2 = dealsFragment.getString(R.string.select_symbol_bulk_operation, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = dealsFragment.getString(zC ? R.string.sell_symbol_positions_for : R.string.close_symbol_positions_for, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // The close-all item needs both a buy and a sell among the matches and an
                    // account for which isPhysicalORBaghdadStyle is false, while the one-side
                    // items below need only their own side.
                    boolean z3 = showCloseItems && !AppContext.instance.getAccount().isPhysicalORBaghdadStyle() && zAnyBuy && zAnySell;
                    // Indices 0 to 4 pair with the all, buy, sell, profitable and losing labels of
                    // the items they are built for.
                    SymbolCloseAction symbolCloseAction = new SymbolCloseAction(dealsFragment, zC, arrayList, 0);
                    ActionSheetItem actionSheetItem = new ActionSheetItem(string3, z3, symbolCloseAction);
                    String string4 = dealsFragment.getString(zC ? R.string.sell_symbol_buy_positions_for : R.string.close_symbol_buy_positions_for, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    boolean z4 = showCloseItems && zAnyBuy;
                    SymbolCloseAction symbolCloseAction2 = new SymbolCloseAction(dealsFragment, zC, arrayList, 1);
                    ActionSheetItem actionSheetItem2 = new ActionSheetItem(string4, z4, symbolCloseAction2);
                    String string5 = dealsFragment.getString(zC ? R.string.sell_symbol_sell_positions_for : R.string.close_symbol_sell_positions_for, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    boolean z5 = showCloseItems && zAnySell;
                    SymbolCloseAction symbolCloseAction3 = new SymbolCloseAction(dealsFragment, zC, arrayList, 2);
                    ActionSheetItem actionSheetItem3 = new ActionSheetItem(string5, z5, symbolCloseAction3);
                    String string6 = dealsFragment.getString(zC ? R.string.sell_symbol_profitable : R.string.close_symbol_profitable, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    boolean z6 = showCloseItems && DealsFragment.anyProfitable(arrayList);
                    SymbolCloseAction symbolCloseAction4 = new SymbolCloseAction(dealsFragment, zC, arrayList, 3);
                    ActionSheetItem actionSheetItem4 = new ActionSheetItem(string6, z6, symbolCloseAction4);
                    String string7 = dealsFragment.getString(zC ? R.string.sell_symbol_losing : R.string.close_symbol_losing, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    boolean z7 = showCloseItems && DealsFragment.anyUnprofitable(arrayList);
                    SymbolCloseAction symbolCloseAction5 = new SymbolCloseAction(dealsFragment, zC, arrayList, 4);
                    ActionSheetItem actionSheetItem5 = new ActionSheetItem(string7, z7, symbolCloseAction5);
                    String string8 = dealsFragment.getString(R.string.duplicate_symbol_all_positions, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    // BulkTradeAction gets index 4 for the duplicate item and 5 for the hedge
                    // item, both acting on the whole matched list.
                    BulkTradeAction bulkTradeAction = new BulkTradeAction(dealsFragment, arrayList, 4);
                    ActionSheetItem actionSheetItem6 = new ActionSheetItem(string8, z, bulkTradeAction);
                    String string9 = dealsFragment.getString(R.string.hedge_symbol_all_positions, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                    BulkTradeAction bulkTradeAction2 = new BulkTradeAction(dealsFragment, arrayList, 5);
                    ActionSheetItem actionSheetItem7 = new ActionSheetItem(string9, z2, bulkTradeAction2);
                    String string10 = dealsFragment.getString(R.string.close_symbol_by_hedge, script.getName());
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                    // Flagged only when close items are shown, the hedge flag z2 holds and both
                    // sides exist, since pairing needs at least one of each; its action is this
                    // class with code 8, which runs the default branch.
                    boolean z8 = showCloseItems && z2 && zAnyBuy && zAnySell;
                    TradeMenuAction closeByHedgeAction = new TradeMenuAction(dealsFragment, trade, 8);
                    // All eight items are passed in a fixed order, each with its own flag; none
                    // are dropped here when their flag is false.
                    dealsFragment.showPositionPicker(string2, Arrays.asList(actionSheetItem, actionSheetItem2, actionSheetItem3, actionSheetItem4, actionSheetItem5, actionSheetItem6, actionSheetItem7, new ActionSheetItem(string10, z8, closeByHedgeAction)));
                }
                return Unit.INSTANCE;
            case 6:
                // Codes 6 and 7 act on a one-element list holding only this trade.
                dealsFragment.submitHedgeCheck(Collections.singletonList(trade));
                return Unit.INSTANCE;
            case 7:
                dealsFragment.duplicatePositions(Collections.singletonList(trade));
                return Unit.INSTANCE;
            default:
                dealsFragment.getClass();
                // Builds two lists from the shared TradeManager.positions, one with this symbol's
                // type 2 positions and one with its type 1 positions; they hold the same Trade
                // objects, so amounts changed below change those shared positions too.
                Intrinsics.checkNotNullParameter(trade, "position");
                trade.getScript().getId();
                ArrayList<Trade> arrayList2 = TradeManager.positions;
                ArrayList arrayList3 = new ArrayList();
                for (Object obj2 : arrayList2) {
                    Trade trade2 = (Trade) obj2;
                    if (trade2.getPosType() == 2 && trade2.getScript().getId() == trade.getScript().getId()) {
                        arrayList3.add(obj2);
                    }
                }
                ArrayList<Trade> arrayList4 = TradeManager.positions;
                ArrayList arrayList5 = new ArrayList();
                for (Object obj3 : arrayList4) {
                    Trade trade3 = (Trade) obj3;
                    if (trade3.getPosType() == 1 && trade3.getScript().getId() == trade.getScript().getId()) {
                        arrayList5.add(obj3);
                    }
                }
                // With either side empty nothing can be paired, so only a message dialog is shown
                // and no request is sent.
                if (!arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                    // Pair each sell position with buy positions until one side's open amount is used up
                    ArrayList<DataModel.CloseByHedgeForm> arrayList6 = new ArrayList<>();
                    Iterator it = arrayList3.iterator();
                    while (true) {
                        if (true != it.hasNext()) {
                            break;
                        }
                        Trade trade4 = (Trade) it.next();
                        for (Trade trade5 : (ArrayList<Trade>) arrayList5) {
                            // Stops pairing this position once its open amount is used up; type 1
                            // positions already at zero are skipped by the next check.
                            if (trade4.getPosOpenAmount() == 0.0) {
                                break;
                            }
                            if (trade5.getPosOpenAmount() != 0.0) {
                                // Ticket ids are read before any amount changes; each form carries
                                // the type 2 ticket first, then the type 1 ticket, and the amount
                                // closed.
                                long jTicketID = trade4.getTicketID();
                                long jTicketID2 = trade5.getTicketID();
                                double posOpenAmount = trade4.getPosOpenAmount();
                                // Each pair closes the smaller open amount and subtracts it from
                                // both sides, assuming getPosOpenAmount reads back what setAmount
                                // stored. Example: a type 2 position open 5 against type 1
                                // positions open 3 then 4 gives a form for 3 (leaving 2 and 0),
                                // then a form for 2 (leaving 0 and 2); equal amounts take the else
                                // path and both end at 0.
                                if (trade4.getPosOpenAmount() > trade5.getPosOpenAmount()) {
                                    posOpenAmount = trade5.getPosOpenAmount();
                                    trade4.setAmount(trade4.getPosOpenAmount() - trade5.getPosOpenAmount(), true);
                                    trade5.setAmount(0.0, true);
                                } else {
                                    trade5.setAmount(trade5.getPosOpenAmount() - trade4.getPosOpenAmount(), true);
                                    trade4.setAmount(0.0, true);
                                }
                                arrayList6.add(new DataModel.CloseByHedgeForm(posOpenAmount, "close all by hedge", "close all by hedge", jTicketID, jTicketID2, ""));
                            }
                        }
                    }
                    ATraderApp aTraderApp2 = ATraderApp.instance;
                    // The loading indicator is shown before the request starts, and
                    // ClosePositionsCallback is built with the fragment to receive the outcome.
                    AppUtils.getMainActivity().showLoading();
                    Call call = TradeManager.positionsCall;
                    TradeManager.closeByHedge(arrayList6, new ClosePositionsCallback(dealsFragment));
                } else {
                    androidx.fragment.app.FragmentActivity activity = dealsFragment.getActivity();
                    // When the fragment has no activity, nothing is shown at all.
                    if (activity != null) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        alertDialogBuilder.setMessage("There are no hedged positions");
                        alertDialogBuilder.setPositiveButton(dealsFragment.getString(R.string.btn_yes), new DialogClickListener(4));
                        alertDialogBuilder.show();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
