/*
 * Turns stored trading histories, open positions, pending orders and the current financial
 * standing into an HTML account statement posted to a StatementsViewModel. A non-zero-mode
 * instance points viewModel.histories at HistoryCache.histories and passes a new mode-0 instance
 * to MarginCalculator.INSTANCE.fetchStanding. The mode-0 instance sorts and buckets those
 * histories, stars some open entries, reads the standing and writes the statement into
 * viewModel.statement. A failure at either step ends the loading state and publishes the error
 * message.
 */
package unnamed;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.model.FinancialStanding;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.Trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;

/**
 * Callback for two chained steps, picked by mode. Mode 0 renders the account statement from
 * fs.histories. Any other mode loads the stored histories, then queues a mode-0 callback with the
 * same view model and dates.
 */
public final class AccountStatementCallback implements ApiCallback2 {
    public final int mode;
    public final StatementsViewModel viewModel;
    /**
     * Both dates are printed as given in the statement header and are passed unchanged to the
     * mode-0 callback.
     */
    public final String fromDate;
    public final String toDate;

    public AccountStatementCallback(StatementsViewModel filterState, String date1, String date2, int n) {
        this.mode = n;
        this.viewModel = filterState;
        this.fromDate = date1;
        this.toDate = date2;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.mode) {
            case 1: {
                StatementsViewModel filterState = this.viewModel;
                filterState.getLoadingLiveData().postValue(Boolean.FALSE);
                filterState.errorMessage.postValue(throwable.getMessage());
                return;
            }
        }
        StatementsViewModel filterState = this.viewModel;
        filterState.getLoadingLiveData().postValue(Boolean.FALSE);
        filterState.errorMessage.postValue(throwable.getMessage());
    }

    @Override
    public final void onMessage(String string) {
        String t = this.toDate;
        String f = this.fromDate;
        StatementsViewModel fs = this.viewModel;
        int mode = this.mode;
        // Throws on a null message; neither mode uses the message text.
        Intrinsics.checkNotNullParameter(string, "message");
        switch (mode) {
            case 0: {
                // The loading flag is cleared before rendering starts, so it is already false when
                // the statement is posted.
                fs.getLoadingLiveData().postValue(Boolean.FALSE);
                Iterable histories = fs.histories;
                Intrinsics.checkNotNullParameter(histories, "histories");
                ArrayList<History> closedHistories = new ArrayList<>();
                ArrayList<History> openResults = new ArrayList<>();
                ArrayList<History> pendingOrders = new ArrayList<>();
                HashMap<Long, Double> closedAmounts = new HashMap<>();
                // Only a sorted copy is walked here, so the order of closed and open rows follows
                // ItemComparator(19) while fs.histories keeps its own order.
                for (History next : (Iterable<History>) CollectionsKt.sortedWith(histories, new ItemComparator(19))) {
                    // Lower-casing with Locale.ROOT lets the case-sensitive contains match
                    // Cancelled or FILLED without locale-specific case rules.
                    String comment = next.getComment().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(comment, "toLowerCase(...)");
                    boolean isEntyOrSlTpFilled = StringsKt.contains(comment, "cancel", false)
                            || StringsKt.contains(comment, "filled", false);
                    // && binds tighter than ||, so CLOSE and MONEY always count as closed and
                    // ENTRY and SLTP count only when the comment mentions cancel or filled. An
                    // ENTRY saying Order Filled is closed; one saying Waiting goes to
                    // pendingOrders.
                    if (next.getHistoryType() == HistoryType.CLOSE.getValue() || next.getHistoryType() == HistoryType.MONEY.getValue()
                            || next.getHistoryType() == HistoryType.ENTRY.getValue() && isEntyOrSlTpFilled
                            || next.getHistoryType() == HistoryType.SLTP.getValue() && isEntyOrSlTpFilled) {
                        closedHistories.add(next);
                    }
                    // An OPEN entry is listed while its amount exceeds its closeAmount: amount 10
                    // with closeAmount 4 is listed, and 10 with 10 is not.
                    if (next.getHistoryType() == HistoryType.OPEN.getValue() && next.getAmount() > next.getCloseAmount()) {
                        openResults.add(next);
                    }
                    if (next.getHistoryType() == HistoryType.ENTRY.getValue() && !isEntyOrSlTpFilled) {
                        pendingOrders.add(next);
                    }
                    // CLOSE amounts are summed per open position id. Closes of 3 and 2 against
                    // position 7 give 7 → 5.0. Closes without an id (0) are pooled together.
                    if (next.getHistoryType() == HistoryType.CLOSE.getValue()) {
                        Long key = next.getOpenPositionId();
                        Double n = closedAmounts.get(key);
                        double currentAmount = n != null ? n.doubleValue() : 0.0;
                        closedAmounts.put(key, next.getCloseAmount() + currentAmount);
                    }
                }
                // Stars each OPEN history whose own closeAmount exceeds the CLOSE amounts summed
                // for its id: closeAmount 5 against closes totalling 3 is starred, and against 5
                // it is not. OPEN entries with no matching closes are skipped. The flag is set on
                // the History objects themselves and is never cleared here.
                for (History history : (Iterable<History>) histories) {
                    if (history.getHistoryType() != HistoryType.OPEN.getValue()) continue;
                    Double m = closedAmounts.get(history.getId());
                    if (m == null || history.getCloseAmount() <= m) continue;
                    history.setShouldAddStarInStatement(true);
                }
                // The standing is read once, and its seven figures are copied before any HTML is
                // built.
                FinancialStanding fStanding = MarginCalculator.INSTANCE.getCurrentStanding();
                // Closed entries come first, then open ones with amount left, each group in sorted
                // order; both groups appear in the Closed Transactions table.
                ArrayList allTransactions = new ArrayList(CollectionsKt.plus(closedHistories, openResults));
                // The position and pending-order tables use TradeManager's lists, not the
                // histories classified above.
                final ArrayList<Trade> openPositions = TradeManager.positions;
                final ArrayList<Trade> pendingOrders2 = TradeManager.entryOrders;

                double balance = fStanding.getBalance();
                double credit = fStanding.getCredit();
                double equity = fStanding.getEquity();
                double currentPL = fStanding.getCurrentPL();
                double usedMargin = fStanding.getUsedMargin();
                double freeMargin = fStanding.getFreeMargin();
                double marginLevel = fStanding.getMarginLevel();

                String name = AppContext.AppSession.getInstance().userName;
                // A missing user name prints as an empty string rather than null.
                String accountName = name == null ? "" : name;
                Intrinsics.checkNotNullParameter(openPositions, "positions");
                Intrinsics.checkNotNullParameter(pendingOrders2, "pendingOrders");
                StringBuilder builder = new StringBuilder();
                builder.append("<!DOCTYPE html>\n" + "<html>\n" + "<head>\n" + "<meta charset=\"utf-8\">\n"
                        + "<link rel=\"stylesheet\"\n" +
                        "href=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.4.1/css/bootstrap.min.css\">\n" + "</head>\n"
                        + "<body>\n" + "<div class=\"container\" style=\"font-size:11px\">");
                // Header
                builder.append(StringsKt.trimIndent(ClientUtils.buildHeader(
                        "\n            <h2 style=\"text-align:center\"></h2>\n" +
                                "            <h4 style=\"text-align:center\">Account Statement - ",
                        accountName,
                        "</h4>\n" +
                                "            <h5><b>From:</b> ",
                        f, " &nbsp;&nbsp; <b>To:</b> ").append(t)
                        .append("</h5>\n        ").toString()));
                // End Header
                // Closed Transactions
                builder.append("<h4><b>Closed Transactions</b></h4><table class=\'table table-striped\'>"
                        + "<tr><th>Time</th><th>Ticket</th><th>Symbol</th><th>Amount</th><th>PnL</th></tr>");
                // Values are inserted with Java's default string conversion, and each row template
                // is trimmed like the header.
                for (History obj : (ArrayList<History>) allTransactions) {
                    String conversion = "\n                <tr>\n" + "                <td>" +
                            obj.getDateTime() + "</td>\n" + "                <td>" + obj.getId()
                            + "</td>\n" + "                <td>" + obj.getCurrencyName() +
                            "</td>\n" + "                <td>" + obj.getAmount() +
                            "</td>\n" + "                <td>" + obj.getCloseProfit() +
                            "</td>\n                </tr>\n            ";
                    builder.append(StringsKt.trimIndent(conversion));
                }
                builder.append("</table>");
                // End Closed Transactions
                // Open Positions
                if (!openPositions.isEmpty()) {
                    builder.append("<h4><b>Current Open Positions</b></h4><table class=\'table table-striped\'>"
                            + "<tr><th>Ticket</th><th>Symbol</th><th>Amount</th><th>Price</th></tr>");
                    for (Trade trade : openPositions) {
                        long ticketID = trade.getTicketID();
                        String symbolName = trade.getScript().getName();
                        double posAmount = trade.getPosAmount();
                        double cost = trade.getPosPrice();
                        StringBuilder sb = new StringBuilder("\n                    <tr>\n" + "                    <td>");
                        sb.append(ticketID);
                        sb.append("</td>\n" + "                    <td>");
                        sb.append(symbolName);
                        StringUtils.appendPart(sb, "</td>\n"
                        + "                    <td>", posAmount, "</td>\n"
                        + "                    <td>");
                        String conversion = sb.append(cost).append("</td>\n"
                        + "                    </tr>\n                ").toString();
                        builder.append(StringsKt.trimIndent(conversion));
                    }
                    builder.append("</table>");
                }
                // End Open Positions
                // Pending Orders
                if (!pendingOrders2.isEmpty()) {
                    builder.append("<h4><b>Pending Orders</b></h4><table class=\'table table-striped\'>"
                            + "<tr><th>OrderId</th><th>Symbol</th><th>Amount</th></tr>");
                    for (Trade s : pendingOrders2) {
                        String str = "\n                    <tr>\n" +
                                "                    <td>" + s.getOrderId() +
                                "</td>\n" + "                    <td>" + s.getScript().getName() +
                                "</td>\n" + "                    <td>" + s.getPosAmount() +
                                "</td>\n                    </tr>\n                ";
                        builder.append(StringsKt.trimIndent(str));
                    }
                    builder.append("</table>");
                }
                // End Pending Orders
                // Financial Standing
                builder.append("<h4><b>Financial Standings</b></h4>");
                // The rows run balance, credit, equity, total PnL, used margin, free margin and
                // margin level, and the margin level is followed by a percent sign.
                StringBuilder standings = new StringBuilder("\n            <table class=\"table table-striped\">\n" +
                        "            <tr><td>Balance</td><td>");
                standings.append(balance);
                StringUtils.appendPart(standings, "</td></tr>\n" +
                        "            <tr><td>Credit</td><td>", credit, "</td></tr>\n" +
                        "            <tr><td>Equity</td><td>");
                standings.append(equity);
                StringUtils.appendPart(standings, "</td></tr>\n" +
                        "            <tr><td>Total PnL</td><td>", currentPL, "</td></tr>\n" +
                        "            <tr><td>Used Margin</td><td>");
                standings.append(usedMargin);
                StringUtils.appendPart(standings, "</td></tr>\n" +
                        "            <tr><td>Free Margin</td><td>", freeMargin, "</td></tr>\n" +
                        "            <tr><td>Margin Level</td><td>");
                builder.append(StringsKt.trimIndent(standings.append(marginLevel).append("%</td></tr>\n" +
                        "            </table>\n" +
                        "        ").toString()));
                builder.append("</div></body></html>");
                String statement = builder.toString();
                Intrinsics.checkNotNullExpressionValue(statement, "toString(...)");
                // postValue lets the finished HTML be handed to the LiveData from any thread, and
                // observers receive it on the main thread.
                fs.statement.postValue(statement);
                return;
            }
            default: {
                // fs.histories becomes the very list held by HistoryCache, not a copy, so the star
                // flags set by the mode-0 pass land on the cached objects.
                ArrayList histories2 = HistoryCache.histories;
                Intrinsics.checkNotNullParameter(histories2, "<set-?>");
                fs.histories = histories2;
                Call activeCall = MarginCalculator.mFsCall;
                // The follow-up callback keeps the same view model and dates but uses mode 0, so
                // it renders the statement instead of reloading.
                MarginCalculator.INSTANCE.fetchStanding(new AccountStatementCallback(fs, f, t, 0), false, true, true);
                return;
            }
        }
    }
}
