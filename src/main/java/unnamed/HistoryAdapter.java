/*
 * Adapter that shows each History in the visible list as a row and appends one summary footer
 * after the last row, whose totals are recomputed from the whole visible list each time the footer
 * is bound. The kind set at construction picks the footer: kind 0 builds a
 * MarginHistorySummaryHolder that bindHolder fills with money-in and money-out totals including
 * position margin, and any other kind builds a VolumeHistorySummaryHolder filled inline with
 * opened and closed volume. getItemCount, getItemViewType and onCreateViewHolder agree that the
 * position equal to the list size is view type 1, the footer, so row binding only ever indexes
 * positions inside the list. getFilter hands out a ListFilter over this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.model.CurrencyPolicy;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.Symbol;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;

import retrofit2.Call;

public final class HistoryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Set once in the constructor; 0 selects the margin footer and every other value the volume
     * footer, in every switch below.
     */
    public final int kind;
    public final ArrayList allHistories;
    /**
     * Drives the item count, the view types, row binding and both footers' totals; row positions 0
     * to size minus 1 index into it.
     */
    public ArrayList visibleHistories;

    public HistoryAdapter(int i) {
        this.kind = i;
        // Both fields are set to this same list object, so until visibleHistories is reassigned,
        // an item added through either one shows in both.
        ArrayList list = new ArrayList();
        this.allHistories = list;
        switch (i) {
            case 1:
                new ArrayList();
                this.visibleHistories = list;
                return;
            default:
                new ArrayList();
                this.visibleHistories = list;
                return;
        }
    }

    /**
     * Binding for kind 0: a row holder takes the History at its position, and the margin footer
     * holder sums over every entry of visibleHistories and writes seven formatted totals; any
     * other holder type is left untouched.
     */
    private final void bindHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder rowHolder = (HistoryViewHolder) holder;
            Object item = this.visibleHistories.get(i);
            rowHolder.bind((History) item);
            return;
        }
        if (holder instanceof MarginHistorySummaryHolder) {
            MarginHistorySummaryHolder summaryHolder = (MarginHistorySummaryHolder) holder;
            // The footer reads visibleHistories rather than allHistories, so its totals cover
            // exactly the rows currently listed.
            ArrayList historyList = this.visibleHistories;
            HistorySummaryBinding binding = summaryHolder.binding;
            try {
                Call call = MarginCalculator.mFsCall;
                double totalOut = 0.0d;
                double totalIn = 0.0d;
                double totalCredit = 0.0d;
                double totalCommission = 0.0d;
                double totalProfit = 0.0d;
                double totalDeposits = 0.0d;
                double totalWithdrawals = 0.0d;
                // With no items the footer container is hidden. The totals below
                // are still written, all as zero.
                if (historyList.isEmpty()) {
                    ((ConstraintLayout) binding.summaryContainer).setVisibility(View.GONE);
                } else {
                    // One pass per entry; an entry can add to several totals, because the money,
                    // position, type-code and commission checks below are separate ifs rather than
                    // one chain.
                    for (Iterator it = historyList.iterator(); it.hasNext(); ) {
                        History history = (History) it.next();
                        int historyType = history.getHistoryType();
                        double amount = history.getAmount();
                        // A zero amount falls back to the close amount; this fallback feeds only
                        // the margin calculation below, while the money and type-code branches
                        // read getAmount directly.
                        if (amount == 0.0d) {
                            amount = history.getCloseAmount();
                        }
                        if (history.getHistoryType() == HistoryType.MONEY.getValue()) {
                            // Java's string switch matches these names exactly and
                            // case-sensitively, unlike the ignore-case checks further down; a null
                            // type throws NullPointerException, which lands in the catch below.
                            switch (history.getType()) {
                                case "Deposit": {
                                    double depositedAmount = history.getAmount();
                                    // Each amount is turned into text by formatAmount, its commas
                                    // are stripped and the rest is parsed back, so the sum adds
                                    // the amounts as formatted; for example "1,234.50" becomes
                                    // 1234.50, and text that still is not a plain number throws
                                    // NumberFormatException into the catch.
                                    String stringValue = AppContext.AppSession.getInstance().formatAmount(depositedAmount, null);
                                    totalIn += Double.parseDouble(stringValue.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                case "Adjustment": {
                                    // Positive adjustments add to money in; zero or negative ones
                                    // are added to money out as they are, so an adjustment of -50
                                    // lowers totalOut by 50.
                                    if (history.getAmount() > ((double) 0)) {
                                        totalIn += Double.parseDouble(AppContext.AppSession.getInstance().formatAmount(history.getAmount(), null).replace(",", ""));
                                    } else {
                                        totalOut += Double.parseDouble(AppContext.AppSession.getInstance().formatAmount(history.getAmount(), null).replace(",", ""));
                                    }
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                case "Credit": {
                                    String s = AppContext.AppSession.getInstance().formatAmount(history.getAmount(), null);
                                    totalIn += Double.parseDouble(s.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                case "CreditIn": {
                                    String s = AppContext.AppSession.getInstance().formatAmount(history.getAmount(), null);
                                    totalIn += Double.parseDouble(s.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                case "CreditOut": {
                                    String s = AppContext.AppSession.getInstance().formatAmount(history.getAmount(), null);
                                    totalOut += Double.parseDouble(s.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                case "Withdrawal": {
                                    String s = AppContext.AppSession.getInstance().formatAmount(history.getAmount(), null);
                                    totalOut += Double.parseDouble(s.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                default: {
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                            }
                        }
                        // Opening and closing entries also count their margin, but only when the
                        // symbol has a currency policy; a null symbol throws into the catch.
                        if (history.getHistoryType() == HistoryType.OPEN.getValue() || history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                            Symbol symbol = history.getSymbol();
                            CurrencyPolicy currencyPolicy = symbol.getCurrencyPolicy();
                            if (currencyPolicy != null) {
                                BigDecimal profitDecimal = new BigDecimal(history.getCloseProfit());
                                BigDecimal commissionDecimal = new BigDecimal(history.getCommission());
                                BigDecimal requiredMarginDecimal = new BigDecimal(currencyPolicy.getRequiredMargin());
                                Symbol positionSymbol = history.getSymbol();
                                double contractSize = positionSymbol.getContractSize();
                                new BigDecimal(0.0d);
                                // Margin is contract size times amount times required margin; with
                                // contract size 100, amount 2 and required margin 5 it is 1000.
                                // Each double goes through new BigDecimal(double), which keeps its
                                // exact binary value.
                                BigDecimal marginDecimal = new BigDecimal(contractSize * amount).multiply(requiredMarginDecimal);
                                // Margin type 2 is a percentage of the open price
                                if (currencyPolicy.getRequiredMarginTypeId() == 2) {
                                    // Continuing the example, an open price of 30 turns 1000 into
                                    // 1000 × 30 / 100 = 300. Division by 100 always ends in a
                                    // finite decimal, so this divide without a MathContext does
                                    // not throw.
                                    marginDecimal = marginDecimal.multiply(new BigDecimal(history.getOpenPrice())).divide(new BigDecimal(100.0d));
                                }
                                if (history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                                    // A close adds margin plus close profit minus commission to
                                    // money in: margin 300, profit 40 and commission 5 give 335.
                                    BigDecimal totalMargin = marginDecimal.add(profitDecimal);
                                    BigDecimal pl = totalMargin.subtract(commissionDecimal);
                                    String closeValueText = AppContext.AppSession.getInstance().formatAmount(pl.doubleValue(), null);
                                    totalIn += Double.parseDouble(closeValueText.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                } else if (history.getHistoryType() == HistoryType.OPEN.getValue()) {
                                    // An open adds margin minus commission to money out: margin
                                    // 300 with commission 5 gives 295.
                                    BigDecimal openValue = marginDecimal.subtract(commissionDecimal);
                                    String openValueText = AppContext.AppSession.getInstance().formatAmount(openValue.doubleValue(), null);
                                    totalOut += Double.parseDouble(openValueText.replace(",", ""));
                                    Unit unit = Unit.INSTANCE;
                                }
                            }
                        }
                        // Type codes 2 and 3 are compared as raw numbers read at the top of the
                        // pass; code 2 adds close profit, code 3 sorts by type name ignoring case,
                        // and any other name under code 3 adds nothing.
                        if (historyType == 2) {
                            totalProfit += history.getCloseProfit();
                        } else if (historyType == 3) {
                            if (StringsKt.equals(history.getType(), "Deposit", true)) {
                                totalDeposits += history.getAmount();
                            } else if (StringsKt.equals(history.getType(), "Withdrawal", true)) {
                                totalWithdrawals += history.getAmount();
                            } else if (StringsKt.equals(history.getType(), "Adjustment", true)) {
                                // Adjustments join deposits here whatever their sign, unlike the
                                // money-in and money-out split above.
                                totalDeposits += history.getAmount();
                            } else if (StringsKt.equals(history.getType(), "CreditIn", true)) {
                                totalCredit += history.getAmount();
                            } else if (StringsKt.equals(history.getType(), "CreditOut", true)) {
                                // Credit is kept as a net figure: CreditIn 100 followed by
                                // CreditOut 30 leaves 70.
                                totalCredit -= history.getAmount();
                            }
                        }
                        // Commission is read from its text form with commas removed; when the
                        // current server treats commission as premium, the same figure is added to
                        // profit as well.
                        if (history.getCommission() != 0.0d) {
                            totalCommission += Double.parseDouble(history.getCommissionText().replace(",", ""));
                            if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                                totalProfit += Double.parseDouble(history.getCommissionText().replace(",", ""));
                            }
                        }
                        if (history.getOpenPositionCommission() != 0.0d) {
                            Object match;
                            // Linear scan of the whole list for an entry whose id equals this
                            // entry's opening position id, stopping at the first match, so each
                            // entry with such a commission costs up to n comparisons.
                            Iterator it2 = historyList.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    match = null;
                                    break;
                                } else {
                                    match = it2.next();
                                    if (((History) match).getId() == history.getOpenPositionId()) {
                                        break;
                                    }
                                }
                            }
                            // The opening commission counts only when its opening position is not listed
                            if (((History) match) == null) {
                                totalCommission += Double.parseDouble(history.getOpenPositionCommissionText().replace(",", ""));
                                if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                                    totalProfit += Double.parseDouble(history.getOpenPositionCommissionText().replace(",", ""));
                                }
                            }
                        }
                    }
                    ((ConstraintLayout) binding.summaryContainer).setVisibility(View.VISIBLE);
                }
                // All five rows, the commission row included, are hidden on every bind; the values
                // below are still written to their views.
                ConstraintLayout firstRow = (ConstraintLayout) binding.firstRow;
                ConstraintLayout commissionRow = (ConstraintLayout) binding.commissionRow;
                firstRow.setVisibility(View.GONE);
                ((ConstraintLayout) binding.secondRow).setVisibility(View.GONE);
                ((ConstraintLayout) binding.thirdRow).setVisibility(View.GONE);
                ((ConstraintLayout) binding.fourthRow).setVisibility(View.GONE);
                commissionRow.setVisibility(View.GONE);
                ((TextView) binding.firstValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalIn)}, 1)));
                ((TextView) binding.secondValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalOut)}, 1)));
                ((TextView) binding.thirdValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalCredit)}, 1)));
                ((TextView) binding.fourthValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalDeposits)}, 1)));
                ((TextView) binding.fifthValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalWithdrawals * (-1))}, 1)));
                ((TextView) binding.sixthValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalProfit)}, 1)));
                // This and the six values above use the US pattern %,12.2f: comma grouping, two
                // decimals, left-padded to 12 characters, so 1234.5 shows as "    1,234.50";
                // withdrawals are shown with the sign flipped, so a summed 250 shows as "
                // -250.00".
                binding.seventhValue.setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalCommission)}, 1)));
                if (ServerRepository.Companion.getCurrentServer().getHideTotalCommissions()) {
                    commissionRow.setVisibility(View.GONE);
                }
                // When commission counts as premium, the first four titles are replaced with the
                // summary_trust, summary_advance, summary_refund and premium_full strings;
                // otherwise the titles stay as they are.
                if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                    ((TextView) binding.firstTitle).setText(AppGlobals.getContext().getString(R.string.summary_trust));
                    ((TextView) binding.secondTitle).setText(AppGlobals.getContext().getString(R.string.summary_advance));
                    ((TextView) binding.thirdTitle).setText(AppGlobals.getContext().getString(R.string.summary_refund));
                    ((TextView) binding.fourthTitle).setText(AppGlobals.getContext().getString(R.string.premium_full));
                }
                // Reached only when every step above succeeded; any exception jumps to the catch,
                // which returns without calling onSummaryBound.
                summaryHolder.onSummaryBound();
                return;
            } catch (Exception e) {
                // On failure the first to seventh values show the ticket_id string.
                e.printStackTrace();
                ((TextView) binding.firstValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                ((TextView) binding.secondValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                ((TextView) binding.thirdValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                ((TextView) binding.fourthValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                ((TextView) binding.fifthValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                ((TextView) binding.seventhValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                ((TextView) binding.sixthValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                return;
            }
        }
    }

    // One extra position at the end holds the summary footer
    @Override
    public final int getItemCount() {
        // With an empty list the count is 1, so only the footer is shown, and it hides its own
        // container.
        switch (this.kind) {
            case 0:
                return this.visibleHistories.size() + 1;
            default:
                return this.visibleHistories.size() + 1;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (this.kind) {
            case 0:
                // Only the position equal to the list size is type 1; with three histories,
                // positions 0 to 2 are rows and position 3 is the footer.
                return (i == this.visibleHistories.size()) ? 1 : 0;
            default:
                return (i == this.visibleHistories.size()) ? 1 : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Kind 0 hands off to bindHolder; other kinds bind rows the same way but fill the volume
        // footer inline.
        switch (this.kind) {
            case 0:
                bindHolder(holder, i);
                break;
            default:
                if (holder instanceof HistoryViewHolder) {
                    HistoryViewHolder rowHolder = (HistoryViewHolder) holder;
                    Object item = this.visibleHistories.get(i);
                    rowHolder.bind((History) item);
                    break;
                }
                // The volume footer differs from the margin one in its first two values, which are
                // opened and closed volume, and it has no money-in, money-out or margin step.
                if (holder instanceof VolumeHistorySummaryHolder) {
                    VolumeHistorySummaryHolder summaryHolder = (VolumeHistorySummaryHolder) holder;
                    ArrayList historyList = this.visibleHistories;
                    HistorySummaryBinding binding = summaryHolder.binding;
                    double totalCommission;
                    double totalCredit;
                    double totalWithdrawals;
                    double totalProfit;
                    double totalDeposits;
                    double closedVolume;
                    double openedVolume;
                    try {
                        Call call = MarginCalculator.mFsCall;
                        // With no entries every total stays zero and the container is hidden, but
                        // the values below are still filled with those zeros.
                        if (historyList.isEmpty()) {
                            ((ConstraintLayout) binding.summaryContainer).setVisibility(View.GONE);
                            totalCommission = 0.0d;
                            totalCredit = 0.0d;
                            totalWithdrawals = 0.0d;
                            totalProfit = 0.0d;
                            totalDeposits = 0.0d;
                            closedVolume = 0.0d;
                            openedVolume = 0.0d;
                        } else {
                            totalCredit = 0.0d;
                            totalWithdrawals = 0.0d;
                            totalProfit = 0.0d;
                            totalDeposits = 0.0d;
                            closedVolume = 0.0d;
                            openedVolume = 0.0d;
                            totalCommission = 0.0d;
                            for (Iterator it = historyList.iterator(); it.hasNext(); ) {
                                History history = (History) it.next();
                                int historyType = history.getHistoryType();
                                double amount = history.getAmount();
                                // The close-amount fallback matters here: a closing entry with
                                // zero amount still adds its close amount to the closed volume.
                                if (amount == 0.0d) {
                                    amount = history.getCloseAmount();
                                }
                                if (history.getHistoryType() == HistoryType.OPEN.getValue()) {
                                    // Volume, like the money totals in bindHolder, is summed from
                                    // formatAmount's text with commas stripped, so a value that
                                    // does not parse throws into the catch.
                                    openedVolume += Double.parseDouble(AppContext.AppSession.getInstance().formatAmount(amount, null).replace(",", ""));
                                } else if (history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                                    closedVolume += Double.parseDouble(AppContext.AppSession.getInstance().formatAmount(amount, null).replace(",", ""));
                                }
                                // Same type-code and commission rules as in bindHolder, so the two
                                // footers agree on credit, deposits, withdrawals, profit and
                                // commission for the same list.
                                if (historyType == 2) {
                                    totalProfit += history.getCloseProfit();
                                } else if (historyType == 3) {
                                    if (StringsKt.equals(history.getType(), "Deposit", true)) {
                                        totalDeposits += history.getAmount();
                                    } else if (StringsKt.equals(history.getType(), "Withdrawal", true)) {
                                        totalWithdrawals += history.getAmount();
                                    } else if (StringsKt.equals(history.getType(), "Adjustment", true)) {
                                        totalDeposits += history.getAmount();
                                    } else if (StringsKt.equals(history.getType(), "CreditIn", true)) {
                                        totalCredit += history.getAmount();
                                    } else if (StringsKt.equals(history.getType(), "CreditOut", true)) {
                                        totalCredit -= history.getAmount();
                                    }
                                }
                                if (history.getCommission() != 0.0d) {
                                    totalCommission += Double.parseDouble(history.getCommissionText().replace(",", ""));
                                    if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                                        totalProfit += Double.parseDouble(history.getCommissionText().replace(",", ""));
                                    }
                                }
                                if (history.getOpenPositionCommission() != 0.0d) {
                                    Object match;
                                    // Same first-match scan by opening position id as in
                                    // bindHolder.
                                    Iterator it2 = historyList.iterator();
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            match = null;
                                            break;
                                        } else {
                                            match = it2.next();
                                            if (((History) match).getId() == history.getOpenPositionId()) {
                                                break;
                                            }
                                        }
                                    }
                                    // The opening commission counts only when its opening position is not listed
                                    if (((History) match) == null) {
                                        totalCommission += Double.parseDouble(history.getOpenPositionCommissionText().replace(",", ""));
                                        if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                                            totalProfit += Double.parseDouble(history.getOpenPositionCommissionText().replace(",", ""));
                                        }
                                    }
                                }
                            }
                            ((ConstraintLayout) binding.summaryContainer).setVisibility(View.VISIBLE);
                        }
                        ConstraintLayout firstRow = (ConstraintLayout) binding.firstRow;
                        ConstraintLayout commissionRow = (ConstraintLayout) binding.commissionRow;
                        firstRow.setVisibility(View.GONE);
                        ((ConstraintLayout) binding.secondRow).setVisibility(View.GONE);
                        ((ConstraintLayout) binding.thirdRow).setVisibility(View.GONE);
                        ((ConstraintLayout) binding.fourthRow).setVisibility(View.GONE);
                        commissionRow.setVisibility(View.GONE);
                        ((TextView) binding.firstValue).setText(AppContext.AppSession.getInstance().formatAmount(openedVolume, null));
                        ((TextView) binding.secondValue).setText(AppContext.AppSession.getInstance().formatAmount(closedVolume, null));
                        ((TextView) binding.thirdValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalCredit)}, 1)));
                        ((TextView) binding.fourthValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalDeposits)}, 1)));
                        ((TextView) binding.fifthValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalWithdrawals * (-1))}, 1)));
                        ((TextView) binding.sixthValue).setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalProfit)}, 1)));
                        binding.seventhValue.setText(String.format(Locale.US, "%,12.2f", Arrays.copyOf(new Object[]{new BigDecimal(totalCommission)}, 1)));
                        if (ServerRepository.Companion.getCurrentServer().getHideTotalCommissions()) {
                            commissionRow.setVisibility(View.GONE);
                        }
                        if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                            ((TextView) binding.firstTitle).setText(AppGlobals.getContext().getString(R.string.summary_trust));
                            ((TextView) binding.secondTitle).setText(AppGlobals.getContext().getString(R.string.summary_advance));
                            ((TextView) binding.thirdTitle).setText(AppGlobals.getContext().getString(R.string.summary_refund));
                            ((TextView) binding.fourthTitle).setText(AppGlobals.getContext().getString(R.string.premium_full));
                        }
                        summaryHolder.onSummaryBound();
                        break;
                    } catch (Exception e) {
                        // Failure handling matches bindHolder: every value shows the ticket_id
                        // text, and the break skips onSummaryBound.
                        e.printStackTrace();
                        ((TextView) binding.firstValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        ((TextView) binding.secondValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        ((TextView) binding.thirdValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        ((TextView) binding.fourthValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        ((TextView) binding.fifthValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        ((TextView) binding.seventhValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        ((TextView) binding.sixthValue).setText(AppGlobals.getContext().getString(R.string.ticket_id));
                        break;
                    }
                }
                // Reached when the holder is neither a row nor a volume footer, in which case
                // nothing is bound.
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 always gives a row holder; type 1 gives the footer holder that matches kind,
        // and any other type throws IllegalArgumentException.
        switch (this.kind) {
            case 0:
                if (viewType == 0) {
                    return new HistoryViewHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                }
                if (viewType != 1) {
                    throw new IllegalArgumentException("Invalid view type");
                }
                return new MarginHistorySummaryHolder(HistorySummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            default:
                if (viewType == 0) {
                    return new HistoryViewHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                }
                if (viewType != 1) {
                    throw new IllegalArgumentException("Invalid view type");
                }
                return new VolumeHistorySummaryHolder(HistorySummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a fresh ListFilter over this adapter, with its second argument chosen
        // by kind.
        switch (this.kind) {
            case 0:
                return new ListFilter(this, 7);
            default:
                return new ListFilter(this, 8);
        }
    }
}
