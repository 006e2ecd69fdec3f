/*
 * Renders one trade-history record into a recycled summary card, choosing titles, colours, prices,
 * commission text and row visibility from the record's history type (OPEN, CLOSE, MONEY, ENTRY,
 * SLTP) and the adapter's mode string. bind is the entry point: it wires the click listeners,
 * calls setupCommonDetails to reset the shared rows and fill times, comment, id and commission,
 * then runs one type branch that overwrites some of those views. After the branch it applies
 * Arabic alignment, the expanded state and the reference-price column. Every helper writes into
 * the same binding views, so the order of calls decides which text wins. toggleExpanded flips the
 * details layout and stores the state on the record, so a later bind restores it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.Symbol;
import com.google.android.material.card.MaterialCardView;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A holder is reused for many records, so any view text, colour or visibility not rewritten by the
 * current bind keeps whatever an earlier record left in it; setupCommonDetails exists to reset the
 * rows that most branches share.
 */
public final class HistoryViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Only its mode field is read, and it is compared against the literals "POSITION_MODE",
     * "DEALS_MODE", "CLASSIC_MODE" and "ORDERS_MODE" to choose wording and which rows appear.
     */
    public final HistoryAndUserAdapter adapter;
    public final SummaryPanelBinding binding;

    /**
     * The card held in goodsLabel becomes the holder's itemView, so it must be the root view that
     * the RecyclerView lays out for this row.
     */
    public HistoryViewHolder2(HistoryAndUserAdapter historyAndUserAdapter, SummaryPanelBinding binding) {
        super((MaterialCardView) binding.goodsLabel);
        this.adapter = historyAndUserAdapter;
        this.binding = binding;
    }

    /**
     * Builds "label value" as one spannable: the label takes the theme text colour and the value
     * takes the given colour. The label span stops at label.length(), so the added space is left
     * uncoloured. With label "EURUSD, " and value "Buy 1.00", the result is "EURUSD,  Buy 1.00",
     * with two spaces, because callers already end the label with ", ".
     */
    public static void setColoredText(int color, TextView textView, String label, String value) {
        SpannableStringBuilder page = new SpannableStringBuilder();
        SpannableString blackSpan = new SpannableString(label + " ");
        ATraderApp app = ATraderApp.instance;
        // Picks the same white-or-black colour that getThemeTextColor returns, chosen by dark
        // mode.
        int labelColor = AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black);
        blackSpan.setSpan(new ForegroundColorSpan(labelColor), 0, label.length(), 0);
        page.append(blackSpan);
        SpannableString labelSpan = new SpannableString(value);
        labelSpan.setSpan(new ForegroundColorSpan(color), 0, labelSpan.length(), 0);
        page.append(labelSpan);
        // The saved language code defaults to "en". Only a case-insensitive match on "ar" aligns
        // the whole text to the opposite side.
        if ("ar".equalsIgnoreCase(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en"))) {
            page.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, page.length(), 33);
        }
        // BufferType.SPANNABLE keeps the text as a spannable, so the colour and alignment spans
        // stay on it.
        textView.setText(page, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns white in dark mode and black otherwise. The branches use it as the default colour
     * before a record type picks a stronger one.
     */
    public static int getThemeTextColor() {
        ATraderApp app = ATraderApp.instance;
        return AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black);
    }

    /**
     * Resets the rows every record type shares and fills them. It shows premiumLabel, totalValue,
     * totalLabel and vatValue, hides makingLabel and premiumValue, and puts "---" placeholders in
     * the two value views, so the type branch in bind starts from a known state. It also writes
     * the comment row, the open and close times, the commission through bindCommission, and the id
     * row.
     */
    @SuppressLint("SetTextI18n")
    private final void setupCommonDetails(History item) {
        SummaryPanelBinding sPB = this.binding;
        TextView textView = (TextView) ((TextView) sPB.premiumLabel);
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = sPB.totalValue;
        textView2.setVisibility(View.VISIBLE);
        ((TextView) ((TextView) sPB.totalLabel)).setVisibility(View.VISIBLE);
        TextView textView3 = (TextView) ((TextView) sPB.vatValue);
        textView3.setVisibility(View.VISIBLE);
        ((TextView) ((TextView) sPB.makingLabel)).setVisibility(View.GONE);
        sPB.premiumValue.setVisibility(View.GONE);
        // Holds the fallback commission text for the position-mode block. It stays "---" when the
        // open commission and the summed closing commission are both zero.
        String str4 = "---";
        textView2.setText("---");
        textView3.setText("---");
        TextView textView4 = (TextView) ((TextView) sPB.totalChargesLabel);
        // A comment that is empty or only whitespace hides the comment row. Otherwise the row
        // shows the localized prefix, ": ", then the comment.
        if (StringsKt.isBlank(item.getComment())) {
            textView4.setVisibility(View.GONE);
        } else {
            textView4.setVisibility(View.VISIBLE);
            ATraderApp app = ATraderApp.instance;
            textView4.setText(String.format("%s: %s", AppUtils.getAppContext().getString(R.string.history_comment), item.getComment()));
        }
        boolean isPositionMode = Intrinsics.areEqual((String) this.adapter.mode, "POSITION_MODE");
        TextView textView5 = (TextView) ((TextView) sPB.totalGoodsValue);
        TextView textView6 = sPB.deliveryValue;
        // Every record except an OPEN record in position mode takes this path. That one case
        // instead looks up its closing deals to find the close time.
        if (!isPositionMode || item.getHistoryType() != HistoryType.OPEN.getValue()) {
            // With no open date, only one timestamp is shown, in totalGoodsValue. The open-time
            // row is cleared and hidden so that a recycled view shows nothing stale.
            if (item.getOpenDate().length() == 0) {
                textView6.setText("");
                textView6.setVisibility(View.GONE);
                textView5.setText(item.getDateTime());
            } else {
                textView6.setVisibility(View.VISIBLE);
                ATraderApp app = ATraderApp.instance;
                textView6.setText(String.format("%s: %s", AppUtils.getAppContext().getString(R.string.open_time_string), item.getOpenDate()));
                textView5.setText(String.format("%s: %s", AppUtils.getAppContext().getString(R.string.close_time_string), item.getDateTime()));
            }
            // Writes the commission label and text. This path has no closing deals, so that text
            // is final here.
            bindCommission(item);
        } else {
            // Deals that were closed against this open position
            Iterable closedDeals2 = HistoryCache.histories;
            ArrayList destination = new ArrayList<>();
            for (Object element : closedDeals2) {
                if (((History) element).getOpenPositionId() == item.getId()) {
                    destination.add(element);
                }
            }
            // After the sort, the last element is used as the closing deal. Its trimmed time
            // becomes the close time, and an empty list gives "---".
            List closedDeals = CollectionsKt.sortedWith(destination, new FieldComparator(2));
            String openTime = StringsKt.trim(item.getDateTime()).toString();
            History closeDeal = (History) CollectionsKt.lastOrNull(closedDeals);
            // A missing closing deal becomes null, then "", and the "---" check below turns that
            // into the visible placeholder.
            String str = closeDeal != null ? closeDeal.getDateTime() : null;
            String str2;
            if (str != null) {
                str2 = StringsKt.trim(str).toString();
            } else {
                str2 = null;
            }
            if (str2 == null) {
                str2 = "";
            }
            textView6.setVisibility(View.VISIBLE);
            ATraderApp app = ATraderApp.instance;
            // Either time shows "---" when its trimmed text is empty, so the row never ends with a
            // bare ": ".
            textView6.setText(String.format("%s: %s", AppUtils.getAppContext().getString(R.string.open_time_string), openTime.length() == 0 ? "---" : openTime));
            textView5.setText(String.format("%s: %s", AppUtils.getAppContext().getString(R.string.close_time_string), str2.length() == 0 ? "---" : str2));
            // This first writes the ordinary commission text. The block below replaces
            // totalGoodsLabel only when closing deals exist.
            bindCommission(item);
            if (!closedDeals.isEmpty()) {
                // Sums the commission of every closing deal. For example, deals with 0.5 and 1.0
                // give a total of 1.5.
                double totalCommissionClosedDeals = 0.0d;
                for (History closedDeal : (List<History>) closedDeals) {
                    totalCommissionClosedDeals += closedDeal.getCommission();
                }
                double positionCommission = item.getCommission();
                boolean totalCommissionIsZero = totalCommissionClosedDeals == 0.0d;
                boolean positionCommissionIsZero = positionCommission == 0.0d;
                // Both amounts are negated before formatting and are converted with this record's
                // user-currency bid price.
                String formattedTotalClosed = AppContext.AppSession.getInstance().formatCommission(-1 * totalCommissionClosedDeals, item.getUserCurrencyBidPrice());
                String formattedOpenCommission = AppContext.AppSession.getInstance().formatCommission(positionCommission * -1, item.getUserCurrencyBidPrice());
                // Example: an open commission of 2.5 and a closed total of 1.5 show as "fmt(-2.5)
                // (C: fmt(-1.5))". If only the open commission is non-zero, only that part is
                // shown. If only the closed total is non-zero, the text is "C: fmt(-1.5)". If both
                // are zero, the text is "---".
                if (!totalCommissionIsZero && !positionCommissionIsZero) {
                    str4 = String.format("%s (C: %s)", formattedOpenCommission, formattedTotalClosed);
                } else if (!positionCommissionIsZero) {
                    str4 = formattedOpenCommission;
                } else if (!totalCommissionIsZero) {
                    str4 = String.format("C: %s", formattedTotalClosed);
                }
                ((TextView) ((TextView) sPB.totalGoodsLabel)).setText(str4);
            }
        }
        // The id row always starts as the record's own id, and this overwrites any text left by a
        // recycled item.
        TextView idText = sPB.totalChargesValue;
        idText.setText(String.valueOf(item.getId()));
        // A positive openPositionId is appended as a link. For example, id 120 with openPositionId
        // 77 shows "120 (L: #77)".
        if (item.getOpenPositionId() > 0L) {
            idText.setText(String.format("%s (L: #%s)", idText.getText().toString(), Long.valueOf(item.getOpenPositionId())));
        }
    }

    /**
     * Fills the card for one record. After the shared reset, exactly one branch runs for OPEN,
     * CLOSE, MONEY, ENTRY or SLTP, and an unknown type leaves only the shared rows. The steps
     * after the branches then run for every record.
     */
    @SuppressLint("SetTextI18n")
    public final void bind(History item) {
        // A null record fails here with the parameter name "history", before any view is touched.
        Intrinsics.checkNotNullParameter(item, "history");
        // The long-click and click listeners are replaced on every bind, so they always capture
        // the record now shown and never one from a recycled item.
        SummaryPanelBinding sPB = this.binding;
        ((ConstraintLayout) sPB.root).setLongClickable(true);
        ((ConstraintLayout) sPB.root).setOnLongClickListener(new HistoryLongClickListener(this, item));
        ((ConstraintLayout) sPB.root).setOnClickListener(new ClickDispatcher(19, this, item));
        // Must run before the type branch, because the branches overwrite totalValue, vatValue and
        // the labels that it resets.
        setupCommonDetails(item);
        int itemType = item.getHistoryType();
        if (itemType == HistoryType.OPEN.getValue()) {
            String quantity = AppContext.AppSession.getInstance().formatAmount(item.getAmount(), null);
            String closedQuantity = AppContext.AppSession.getInstance().formatAmount(item.getCloseAmount(), null);
            String actionColor;
            int itemColor;
            // Only a case-insensitive "Buy" gets the buy label in blue. Every other type,
            // including unexpected ones, is shown as sell in red.
            if (StringsKt.equals(item.getType(), "Buy", true)) {
                ATraderApp app = ATraderApp.instance;
                actionColor = AppUtils.getAppContext().getString(R.string.buy);
                itemColor = AppUtils.getAppContext().getColor(R.color.light_blue);
            } else {
                ATraderApp app = ATraderApp.instance;
                itemColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                actionColor = AppUtils.getAppContext().getString(R.string.sell);
            }
            // In deals and classic modes the quantity becomes "amount/closed amount", for example
            // "1.00/0.50".
            if (Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE") || Intrinsics.areEqual((String) this.adapter.mode, "CLASSIC_MODE")) {
                quantity = quantity + "/" + closedQuantity;
            }
            // The title differs by mode. Deals mode gives "side (in-label) qty". Position and
            // orders modes give " side qty", with a leading space from the empty first part. Every
            // other mode gives "new-label side qty".
            if (Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                ATraderApp app = ATraderApp.instance;
                String typeIn = AppUtils.getAppContext().getString(R.string.type_in);
                setColoredText(itemColor, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive(actionColor, " (", typeIn, ") ", quantity));
            } else if (Intrinsics.areEqual((String) this.adapter.mode, "POSITION_MODE") || Intrinsics.areEqual((String) this.adapter.mode, "ORDERS_MODE")) {
                setColoredText(itemColor, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive("", " ", actionColor, " ", quantity));
            } else {
                ATraderApp app = ATraderApp.instance;
                String string = AppUtils.getAppContext().getString(R.string.type_new);
                Intrinsics.checkNotNull(string);
                setColoredText(itemColor, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive(string, " ", actionColor, " ", quantity));
            }
            // The open price goes to totalValue and the P/L cell is cleared. The position-mode
            // block below may refill both.
            sPB.totalValue.setText(item.getOpenPriceText());
            sPB.makingValue.setText("");
            // Only in position mode with a symbol: vatValue gets the net close price formatted for
            // that symbol, and makingValue gets the net profit. A profit above zero is blue, and
            // zero or a loss is red.
            if (Intrinsics.areEqual((String) this.adapter.mode, "POSITION_MODE") && item.getSymbol() != null) {
                AppContext session = AppContext.AppSession.getInstance();
                double netClosePrice = item.getNetClosePrice();
                Symbol symbol = item.getSymbol();
                Intrinsics.checkNotNull(symbol);
                session.getClass();
                ((TextView) ((TextView) sPB.vatValue)).setText(AppContext.formatPrice(netClosePrice, symbol));
                sPB.makingValue.setText(AppContext.AppSession.getInstance().formatMoney(new BigDecimal(item.getNetProfit()), item.getUserCurrencyBidPrice()));
                if (item.getNetProfit() > 0.0d) {
                    ATraderApp app = ATraderApp.instance;
                    sPB.makingValue.setTextColor(AppUtils.getAppContext().getColor(R.color.light_blue));
                } else {
                    ATraderApp app = ATraderApp.instance;
                    sPB.makingValue.setTextColor(AppUtils.getAppContext().getColor(R.color.color_red_price));
                }
            }
            // A comment containing "transfer", in any case, replaces the whole title with a red
            // transfer line and the opening amount. This overrides the mode-specific title set
            // above.
            if (StringsKt.contains(item.getComment(), "transfer", true)) {
                ATraderApp app = ATraderApp.instance;
                setColoredText(AppUtils.getAppContext().getColor(R.color.color_red_price), sPB.vatLabel, item.getCurrencyName() + ", ", AppUtils.getAppContext().getString(R.string.transfer) + " " + AppContext.AppSession.getInstance().formatAmount(item.getAmount(), null));
            }
            // Restores the SL and TP label text and shows their rows. In deals mode, the lines
            // below then relabel the row as a price and hide the second pair.
            showSlTpLabels();
            if (Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                ATraderApp app = ATraderApp.instance;
                ((TextView) ((TextView) sPB.premiumLabel)).setText(AppUtils.getAppContext().getString(R.string.price_txt));
                sPB.totalValue.setText(item.getOpenPriceText());
                ((TextView) ((TextView) sPB.totalLabel)).setVisibility(View.GONE);
                ((TextView) ((TextView) sPB.vatValue)).setVisibility(View.GONE);
            }
        } else if (itemType == HistoryType.CLOSE.getValue()) {
            // The displayed P/L starts as the close profit. Commissions may be added before it is
            // coloured and formatted.
            double closedProfit = item.getCloseProfit();
            // When commission is shown as a premium, each commission text that is not "---" is
            // parsed and added. Commas are removed first. If the stripped text starts with ".",
            // the text parsed becomes "0" followed by the unstripped text, so ".50" becomes
            // "0.50". Text that cannot be parsed adds 0.
            if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                if (!StringsKt.equals(item.getOpenPositionCommissionText(), "---", true)) {
                    String openPositionCommissionStr = item.getOpenPositionCommissionText();
                    Intrinsics.checkNotNullParameter(openPositionCommissionStr, "<this>");
                    String replace = StringsKt.replace(openPositionCommissionStr, ",", "", false);
                    if (StringsKt.startsWith(replace, ".", false)) {
                        replace = "0" + openPositionCommissionStr;
                    }
                    Double it = NumberParser.parseNumber(replace);
                    closedProfit += it != null ? it.doubleValue() : 0.0d;
                }
                if (!StringsKt.equals(item.getCommissionText(), "---", true)) {
                    String commissionStr = item.getCommissionText();
                    Intrinsics.checkNotNullParameter(commissionStr, "<this>");
                    String replace2 = StringsKt.replace(commissionStr, ",", "", false);
                    if (StringsKt.startsWith(replace2, ".", false)) {
                        replace2 = "0" + commissionStr;
                    }
                    Double it2 = NumberParser.parseNumber(replace2);
                    closedProfit += it2 != null ? it2.doubleValue() : 0.0d;
                }
            }
            // The colour comes from the adjusted profit. A value above zero is blue, and zero or
            // below is red.
            if (closedProfit > 0.0d) {
                ATraderApp app = ATraderApp.instance;
                sPB.makingValue.setTextColor(AppUtils.getAppContext().getColor(R.color.light_blue));
            } else {
                ATraderApp app = ATraderApp.instance;
                sPB.makingValue.setTextColor(AppUtils.getAppContext().getColor(R.color.color_red_price));
            }
            String closedQuantity2 = AppContext.AppSession.getInstance().formatAmount(item.getCloseAmount(), null);
            sPB.makingValue.setText(AppContext.AppSession.getInstance().formatMoney(new BigDecimal(closedProfit), item.getUserCurrencyBidPrice()));
            String actionColor3;
            int actionColor2;
            // In orders and deals modes the side label is flipped: a Buy record reads as sell and
            // a Sell record reads as buy. The colour stays the one chosen for the record's own
            // type, red for Buy and blue for Sell.
            if (StringsKt.equals(item.getType(), "Buy", true)) {
                ATraderApp app = ATraderApp.instance;
                actionColor3 = AppUtils.getAppContext().getString(R.string.buy);
                actionColor2 = AppUtils.getAppContext().getColor(R.color.color_red_price);
                if (Intrinsics.areEqual((String) this.adapter.mode, "ORDERS_MODE") && item.getHistoryType() == HistoryType.CLOSE.getValue()
                        || Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                    actionColor3 = AppUtils.getAppContext().getString(R.string.sell);
                    actionColor2 = AppUtils.getAppContext().getColor(R.color.color_red_price);
                }
            } else {
                ATraderApp app = ATraderApp.instance;
                actionColor3 = AppUtils.getAppContext().getString(R.string.sell);
                actionColor2 = AppUtils.getAppContext().getColor(R.color.light_blue);
                if (Intrinsics.areEqual((String) this.adapter.mode, "ORDERS_MODE") && item.getHistoryType() == HistoryType.CLOSE.getValue()
                        || Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                    actionColor3 = AppUtils.getAppContext().getString(R.string.buy);
                    actionColor2 = AppUtils.getAppContext().getColor(R.color.light_blue);
                }
            }
            // The title pattern matches the OPEN branch, using the out label in deals mode, an
            // empty prefix in orders mode, and the close label in other modes.
            if (Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                ATraderApp app = ATraderApp.instance;
                String closeStr = AppUtils.getAppContext().getString(R.string.out);
                setColoredText(actionColor2, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive(actionColor3, " (", closeStr, ") ", closedQuantity2));
            } else if (Intrinsics.areEqual((String) this.adapter.mode, "ORDERS_MODE")) {
                setColoredText(actionColor2, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive("", " ", actionColor3, " ", closedQuantity2));
            } else {
                ATraderApp app = ATraderApp.instance;
                setColoredText(actionColor2, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive(AppUtils.getAppContext().getString(R.string.type_close), " ", actionColor3, " ", closedQuantity2));
            }
            // Open price goes to totalValue and close price to vatValue. Deals mode below replaces
            // both with the close price and the reference price.
            sPB.totalValue.setText(item.getOpenPriceText());
            ((TextView) ((TextView) sPB.vatValue)).setText(item.getClosePriceText());
            // A transfer comment again replaces the title with a red transfer line, here using the
            // closed quantity.
            if (StringsKt.contains(item.getComment(), "transfer", true)) {
                ATraderApp app = ATraderApp.instance;
                setColoredText(AppUtils.getAppContext().getColor(R.color.color_red_price), sPB.vatLabel, item.getCurrencyName() + ", ", AppUtils.getAppContext().getString(R.string.transfer) + " " + closedQuantity2);
            }
            showSlTpLabels();
            if (Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                ATraderApp app = ATraderApp.instance;
                ((TextView) ((TextView) sPB.premiumLabel)).setText(AppUtils.getAppContext().getString(R.string.price_txt));
                sPB.totalValue.setText(item.getClosePriceText());
                ((TextView) ((TextView) sPB.totalLabel)).setText(AppUtils.getAppContext().getString(R.string.ref_price));
                Locale US = Locale.US;
                Intrinsics.checkNotNullExpressionValue(US, "US");
                Symbol symbol = item.getSymbol();
                // The format uses the symbol's decimal digits, or 6 when the record has no symbol.
                // For example, 5 digits give "%.5f", which shows 1.234567 as "1.23457". Locale.US
                // keeps "." as the decimal separator.
                String str = "%." + (symbol != null ? symbol.getDecimalDigits() : 6) + "f";
                ((TextView) ((TextView) sPB.vatValue)).setText(String.format(US, str, Double.valueOf(item.getRefCurrencyPrice())));
            }
        } else if (itemType == HistoryType.MONEY.getValue()) {
            // The amount is formatted as money. CreditOut and Withdrawal below rewrite it with the
            // sign flipped.
            sPB.makingValue.setText(AppContext.AppSession.getInstance().formatMoney(new BigDecimal(item.getAmount()), item.getUserCurrencyBidPrice()));
            // The defaults are the theme colour for the label and blue for the amount. The cases
            // below change one or both.
            int labelColor = getThemeTextColor();
            ATraderApp app = ATraderApp.instance;
            int amountColor = AppUtils.getAppContext().getColor(R.color.light_blue);
            String typeLabel;
            // The switch needs an exact, case-sensitive match, and any other type gives an empty
            // label with the default colours. The checks further down are case-insensitive, so
            // "withdrawal" in lower case gets an empty label but still a negated, red amount.
            switch (item.getType()) {
                case "CreditOut":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_credit_out);
                    labelColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                    amountColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                    break;
                case "Deposit":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_deposit);
                    labelColor = AppUtils.getAppContext().getColor(R.color.light_blue);
                    break;
                case "Adjustment":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_adjustment);
                    break;
                case "Bonus":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_bonus);
                    break;
                case "Withdrawal":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_withdrawal);
                    labelColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                    amountColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                    break;
                case "CreditIn":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_credit_in);
                    labelColor = AppUtils.getAppContext().getColor(R.color.light_blue);
                    break;
                case "Credit":
                    typeLabel = AppUtils.getAppContext().getString(R.string.history_credit);
                    labelColor = AppUtils.getAppContext().getColor(R.color.light_blue);
                    break;
                default:
                    typeLabel = "";
                    break;
            }
            // A transfer comment appends the localized transfer word in parentheses and turns the
            // label blue. The checks below can still reset that colour or replace the text.
            if (StringsKt.contains(item.getComment(), "transfer", true)) {
                typeLabel = String.format("%s (%s)", typeLabel, AppUtils.getAppContext().getString(R.string.transfer));
                labelColor = AppUtils.getAppContext().getColor(R.color.light_blue);
            }
            // The CreditIn and CreditOut checks below rewrite this label from scratch, which drops
            // any transfer suffix for those types.
            sPB.vatLabel.setText(typeLabel);
            if (StringsKt.equals(item.getType(), "CreditIn", true)) {
                sPB.vatLabel.setText(AppUtils.getAppContext().getString(R.string.history_credit_in));
                labelColor = AppUtils.getAppContext().getColor(R.color.light_blue);
            } else if (StringsKt.equals(item.getType(), "CreditOut", true)) {
                sPB.vatLabel.setText(AppUtils.getAppContext().getString(R.string.history_credit_out));
                labelColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                amountColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                // The sign is flipped for display, so an amount of 100 is shown as fmt(-100).
                sPB.makingValue.setText(AppContext.AppSession.getInstance().formatMoney(new BigDecimal(item.getAmount() * -1.0d), item.getUserCurrencyBidPrice()));
            } else if (StringsKt.equals(item.getType(), "Withdrawal", true)) {
                labelColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                amountColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                sPB.makingValue.setText(AppContext.AppSession.getInstance().formatMoney(new BigDecimal(item.getAmount() * -1.0d), item.getUserCurrencyBidPrice()));
            }
            // In premium mode, deposit, withdrawal and credit records get alternative labels.
            // These are applied last and replace any transfer suffix.
            if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                if (StringsKt.equals(item.getType(), "Deposit", true)) {
                    sPB.vatLabel.setText(AppUtils.getAppContext().getString(R.string.history_advance));
                }
                if (StringsKt.equals(item.getType(), "Withdrawal", true)) {
                    sPB.vatLabel.setText(AppUtils.getAppContext().getString(R.string.history_refund));
                }
                if (StringsKt.equals(item.getType(), "CreditIn", true)) {
                    sPB.vatLabel.setText(AppUtils.getAppContext().getString(R.string.history_trust_in));
                }
                if (StringsKt.equals(item.getType(), "CreditOut", true)) {
                    sPB.vatLabel.setText(AppUtils.getAppContext().getString(R.string.history_trust_out));
                }
            }
            // Colours are applied once, here, after every override above has had its say.
            sPB.vatLabel.setTextColor(labelColor);
            sPB.makingValue.setTextColor(amountColor);
            ((TextView) ((TextView) sPB.totalLabel)).setText(AppUtils.getAppContext().getString(R.string.label_close_tp));
            ((TextView) ((TextView) sPB.premiumLabel)).setText(AppUtils.getAppContext().getString(R.string.label_open_sl));
            // Deals mode overwrites both row labels with the price label, replacing the SL and TP
            // wording set just before.
            if (Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
                ((TextView) ((TextView) sPB.totalLabel)).setText(AppUtils.getAppContext().getString(R.string.price_txt));
                ((TextView) ((TextView) sPB.premiumLabel)).setText(AppUtils.getAppContext().getString(R.string.price_txt));
            }
        } else if (itemType == HistoryType.ENTRY.getValue()) {
            // Shows the pending order's SL and TP, with "---" where unset, in place of the shared
            // placeholders.
            bindStopLossTakeProfit(item);
            int entryColor = getThemeTextColor();
            String volumeStr = AppContext.AppSession.getInstance().formatAmount(item.getAmount(), null);
            String direction;
            // Only these four exact type names get a direction and a colour. Any other type leaves
            // the direction empty and the colour at the theme default.
            switch (item.getType()) {
                case "Buy Stop": {
                    ATraderApp app = ATraderApp.instance;
                    entryColor = AppUtils.getAppContext().getColor(R.color.light_blue);
                    direction = AppUtils.getAppContext().getString(R.string.trade_buy_stop);
                    break;
                }
                case "Buy Limit": {
                    ATraderApp app = ATraderApp.instance;
                    entryColor = AppUtils.getAppContext().getColor(R.color.light_blue);
                    direction = AppUtils.getAppContext().getString(R.string.trade_buy_limit);
                    break;
                }
                case "Sell Limit": {
                    ATraderApp app = ATraderApp.instance;
                    entryColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                    direction = AppUtils.getAppContext().getString(R.string.trade_sell_limit);
                    break;
                }
                case "Sell Stop": {
                    ATraderApp app = ATraderApp.instance;
                    entryColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
                    direction = AppUtils.getAppContext().getString(R.string.trade_sell_stop);
                    break;
                }
                default:
                    direction = "";
                    break;
            }
            StringBuilder append = new StringBuilder().append(item.getCurrencyName()).append(", ").append(direction).append(" ").append(volumeStr)
                    .append(" @").append(item.getOpenPriceText());
            // setColoredText on the next line replaces this plain text with the same words
            // carrying colour spans.
            sPB.vatLabel.setText(append.toString());
            setColoredText(entryColor, sPB.vatLabel, item.getCurrencyName() + ", ", ApiUtils.concatFive(direction, " ", volumeStr, " @", item.getOpenPriceText()));
            // Clears the P/L cell, then marks a deleted order as filled or cancelled.
            bindDeletedStatus(item);
        } else if (itemType == HistoryType.SLTP.getValue()) {
            // Uses the same layout as ENTRY: SL and TP values, a themed title built from the
            // localized SLTP word and the amount, then the deleted status.
            bindStopLossTakeProfit(item);
            int itemColor2 = getThemeTextColor();
            ATraderApp app = ATraderApp.instance;
            String sltpLabel = AppUtils.getAppContext().getString(R.string.history_sltp);
            String sltpValue = AppContext.AppSession.getInstance().formatAmount(item.getAmount(), null);
            sPB.vatLabel.setText(ApiUtils.concatFive(item.getCurrencyName(), ", ", sltpLabel, " ", sltpValue));
            setColoredText(itemColor2, sPB.vatLabel, item.getCurrencyName() + ", ", sltpLabel + " " + sltpValue);
            bindDeletedStatus(item);
        }
        if ("ar".equalsIgnoreCase(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en"))) {
            // This runs after every type branch, so Arabic titles are right-aligned for all types.
            sPB.vatLabel.setGravity(Gravity.RIGHT);
        }
        // The detail layout follows the flag stored on the record rather than the view's last
        // state. A recycled holder therefore opens or closes to match the record it now shows.
        if (item.isExpanded()) {
            ((ConstraintLayout) sPB.deliveryLabel).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout) sPB.deliveryLabel).setVisibility(View.GONE);
        }
        // The reference-price row is shown only outside position and deals modes, and only for
        // CLOSE records. Every other case hides both of its views so no recycled value lingers.
        if (!Intrinsics.areEqual((String) this.adapter.mode, "POSITION_MODE") && !Intrinsics.areEqual((String) this.adapter.mode, "DEALS_MODE")) {
            if (item.getHistoryType() == HistoryType.CLOSE.getValue()) {
                sPB.premiumValue.setVisibility(View.VISIBLE);
                ((TextView) ((TextView) sPB.makingLabel)).setVisibility(View.VISIBLE);
                Locale US2 = Locale.US;
                Intrinsics.checkNotNullExpressionValue(US2, "US");
                Object digits;
                if (item.getSymbol() == null) {
                    digits = "6";
                } else {
                    Symbol symbol = item.getSymbol();
                    Intrinsics.checkNotNull(symbol);
                    digits = symbol.getDecimalDigits();
                }
                // With 2 decimal digits the pattern is "%.2f", so a reference price of 1.005 is
                // formatted with two decimals in the US locale. A missing symbol gives "%.6f".
                StringBuilder append2 = new StringBuilder().append("%.").append(digits).append("f");
                sPB.premiumValue.setText(String.format(US2, append2.toString(), Double.valueOf(item.getRefCurrencyPrice())));
            } else {
                sPB.premiumValue.setVisibility(View.GONE);
                ((TextView) ((TextView) sPB.makingLabel)).setVisibility(View.GONE);
            }
        } else {
            sPB.premiumValue.setVisibility(View.GONE);
            ((TextView) ((TextView) sPB.makingLabel)).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the commission label to the premium wording or the commission wording, depending on the
     * current server. If either the closing or the opening commission is exactly zero, only the
     * record's commission text is shown. Otherwise it shows "comm (O: open comm)", for example
     * "1.20 (O: 0.80)".
     */
    public final void bindCommission(History item) {
        String str;
        SummaryPanelBinding sPB = this.binding;
        TextView textView = sPB.goodsChargesLabel;
        if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
            ATraderApp app = ATraderApp.instance;
            str = AppUtils.getAppContext().getString(R.string.premium_label);
        } else {
            ATraderApp app = ATraderApp.instance;
            str = AppUtils.getAppContext().getString(R.string.label_comm);
        }
        textView.setText(str);
        boolean closingCommissionIsZero = item.getCommission() == 0.0d;
        boolean openingCommissionIsZero = item.getOpenPositionCommission() == 0.0d;
        TextView textView2 = (TextView) ((TextView) sPB.totalGoodsLabel);
        if (closingCommissionIsZero || openingCommissionIsZero) {
            textView2.setText(item.getCommissionText());
        } else {
            textView2.setText(String.format("%s (O: %s)", item.getCommissionText(), item.getOpenPositionCommissionText()));
        }
    }

    /**
     * Always clears the P/L cell first. A deleted record shows filled in blue when its comment,
     * lowercased with the default locale, contains "filled", and cancelled in red otherwise. A
     * record that is not deleted keeps an empty cell and whatever text colour the view already
     * had.
     */
    public final void bindDeletedStatus(History item) {
        SummaryPanelBinding sPB = this.binding;
        sPB.makingValue.setText("");
        if (item.getDeleted()) {
            String lowerCase = item.getComment().toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (StringsKt.contains(lowerCase, "filled", false)) {
                ATraderApp app = ATraderApp.instance;
                sPB.makingValue.setText(AppUtils.getAppContext().getString(R.string.history_plDesc_filled));
                sPB.makingValue.setTextColor(AppUtils.getAppContext().getColor(R.color.light_blue));
            } else {
                ATraderApp app = ATraderApp.instance;
                sPB.makingValue.setText(AppUtils.getAppContext().getString(R.string.history_PLDesk_cancelled));
                sPB.makingValue.setTextColor(AppUtils.getAppContext().getColor(R.color.color_red_price));
            }
        }
    }

    /**
     * A stop-loss or take-profit price shows its text only when it is above zero, so zero or a
     * negative value reads as unset and displays "---". The stopLoss local is reused to hold the
     * take-profit text.
     */
    public final void bindStopLossTakeProfit(History item) {
        SummaryPanelBinding sPB = this.binding;
        String stopLoss = "---";
        sPB.totalValue.setText(item.getOrderSLPrice() > 0.0d ? item.getOrderSLPriceText() : stopLoss);
        TextView textView = (TextView) ((TextView) sPB.vatValue);
        if (item.getOrderTPPrice() > 0.0d) {
            stopLoss = item.getOrderTPPriceText();
        }
        textView.setText(stopLoss);
    }

    /**
     * Puts the SL and TP wording on premiumLabel and totalLabel and makes both label-value pairs
     * visible. The OPEN and CLOSE branches call it after writing prices, and deals mode then
     * overrides parts of it.
     */
    public final void showSlTpLabels() {
        SummaryPanelBinding sPB = this.binding;
        TextView textView = (TextView) ((TextView) sPB.premiumLabel);
        ATraderApp app = ATraderApp.instance;
        textView.setText(AppUtils.getAppContext().getString(R.string.label_open_sl));
        ((TextView) ((TextView) sPB.totalLabel)).setText(AppUtils.getAppContext().getString(R.string.label_close_tp));
        ((TextView) ((TextView) sPB.premiumLabel)).setVisibility(View.VISIBLE);
        sPB.totalValue.setVisibility(View.VISIBLE);
        ((TextView) ((TextView) sPB.totalLabel)).setVisibility(View.VISIBLE);
        ((TextView) ((TextView) sPB.vatValue)).setVisibility(View.VISIBLE);
    }

    /**
     * Decides from the layout's current visibility rather than the record's flag, then copies the
     * new state onto the record, so the next bind of the same record shows it the same way.
     */
    public final void toggleExpanded(History item) {
        SummaryPanelBinding sPB = this.binding;
        if (((ConstraintLayout) sPB.deliveryLabel).getVisibility() == View.GONE) {
            ((ConstraintLayout) sPB.deliveryLabel).setVisibility(View.VISIBLE);
            item.setExpanded(true);
            return;
        }
        ((ConstraintLayout) sPB.deliveryLabel).setVisibility(View.GONE);
        item.setExpanded(false);
    }
}
