/*
 * Binds one account-history entry to an item row: comment, date, description, price, and debit and
 * credit columns. Open and close trades show a price and, when the symbol has a currency policy,
 * margin-based amounts. Money entries pick their label and column from their type string, and any
 * other type leaves everything blank. Guest sessions show a trimmed comment in place of the trade
 * label when one exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.model.CurrencyPolicy;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.Symbol;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ItemHistoryBinding binding;

    public HistoryViewHolder(ItemHistoryBinding value) {
        // Passes the binding's root view, cast to ConstraintLayout, to the ViewHolder; bind later
        // fills the binding's child views.
        super((ConstraintLayout) value.root);
        this.binding = value;
    }

    @SuppressLint("SetTextI18n")
    public final void bind(History history) {
        Intrinsics.checkNotNullParameter(history, "history");
        AppContext appServices = AppContext.AppSession.getInstance();
        boolean isDemo = AppContext.AppSession.isGuest();
        // True only in a guest session whose entry has a non-blank comment.
        boolean historyWithComment = isDemo && !StringsKt.isBlank(history.getComment());
        ItemHistoryBinding itemHistoryBinding = this.binding;
        ((TextView) itemHistoryBinding.commentView).setVisibility(!isDemo && !historyWithComment ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) itemHistoryBinding.commentView;
        ATraderApp instance = ATraderApp.instance;
        // Text is set even when the row is hidden, as "label: comment".
        textView.setText(String.format("%s: %s", Arrays.copyOf(new Object[]{AppUtils.getAppContext().getString(R.string.history_comment), history.getComment()}, 2)));
        TextView debitView = (TextView) itemHistoryBinding.debitView;
        // Both columns start as "-"; the final debit and credit values are written near the end.
        debitView.setText("-");
        TextView creditView = (TextView) itemHistoryBinding.creditView;
        creditView.setText("-");
        ((TextView) itemHistoryBinding.dateView).setText(history.getDateTime());
        String symbolName;
        // The symbol name falls back from currency name, to the symbol's name, to a placeholder.
        if (history.getCurrencyName().length() != 0) {
            symbolName = history.getCurrencyName();
        } else if (history.getSymbol() != null) {
            Symbol symbol = history.getSymbol();
            Intrinsics.checkNotNull(symbol);
            symbolName = symbol.getName();
        } else {
            symbolName = "[No Priviledge]";
        }
        int precision = appServices.decimals;
        double amount = history.getAmount();
        // A zero amount falls back to the close amount; this value feeds both the formatted volume
        // and the margin calculation.
        if (amount == 0.0d) {
            amount = history.getCloseAmount();
        }
        // Locale.US keeps a dot separator: precision 2 and amount 1.5 give "1.50".
        String format = String.format(Locale.US, "%." + precision + "f", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));
        int historyType = history.getHistoryType();
        HistoryType openType = HistoryType.OPEN;
        int openValue = openType.getValue();
        String displayLabel = "";
        TextView descriptionView = (TextView) itemHistoryBinding.descriptionView;
        String priceLabel;
        double price;
        String debit;
        String credit;
        String typeLabel;
        // Open and close entries require a non-null symbol; checkNotNull throws otherwise.
        if (historyType == openValue) {
            typeLabel = AppUtils.getAppContext().getString(R.string.bought);
            double openPrice = history.getOpenPrice();
            Symbol symbol = history.getSymbol();
            Intrinsics.checkNotNull(symbol);
            priceLabel = "@" + symbol.formatPrice(openPrice);
            price = history.getOpenPrice();
            credit = "-";
            debit = "-";
        } else if (history.getHistoryType() != HistoryType.CLOSE.getValue()) {
            if (history.getHistoryType() == HistoryType.MONEY.getValue()) {
                String moneyType = history.getType();
                String moneyLabel;
                // A null type string would throw from this switch.
                switch (moneyType) {
                    // CreditOut and Withdrawal go to the credit column; Deposit, CreditIn and
                    // Credit go to debit.
                    case "CreditOut":
                        moneyLabel = AppUtils.getAppContext().getString(R.string.history_credit_out);
                        credit = appServices.formatAmount(history.getAmount(), null);
                        debit = "-";
                        break;
                    case "Deposit":
                        moneyLabel = AppUtils.getAppContext().getString(R.string.history_deposit);
                        debit = appServices.formatAmount(history.getAmount(), null);
                        credit = "-";
                        break;
                    case "Adjustment":
                        moneyLabel = AppUtils.getAppContext().getString(R.string.history_adjustment);
                        if (history.getAmount() > 0.0d) {
                            debit = appServices.formatAmount(history.getAmount(), null);
                            credit = "-";
                        } else {
                            // A negative adjustment moves to the credit column with every "-"
                            // removed from the formatted text.
                            credit = StringsKt.replace(appServices.formatAmount(history.getAmount(), null), "-", "", false);
                            debit = "-";
                        }
                        break;
                    case "Withdrawal":
                        moneyLabel = AppUtils.getAppContext().getString(R.string.history_withdrawal);
                        credit = appServices.formatAmount(history.getAmount(), null);
                        debit = "-";
                        break;
                    case "CreditIn":
                        moneyLabel = AppUtils.getAppContext().getString(R.string.history_credit_in);
                        debit = appServices.formatAmount(history.getAmount(), null);
                        credit = "-";
                        break;
                    case "Credit":
                        moneyLabel = AppUtils.getAppContext().getString(R.string.history_credit);
                        debit = appServices.formatAmount(history.getAmount(), null);
                        credit = "-";
                        break;
                    default:
                        moneyLabel = "";
                        debit = "-";
                        credit = "-";
                        break;
                }
                // The transfer suffix is added when the comment contains "transfer" in any letter
                // case.
                typeLabel = StringsKt.contains(history.getComment(), "transfer", true)
                        ? String.format("%s (%s)", Arrays.copyOf(new Object[]{moneyLabel, AppUtils.getAppContext().getString(R.string.transfer)}, 2))
                        : moneyLabel;
                descriptionView.setText(typeLabel);
                priceLabel = "";
            } else {
                priceLabel = "";
                typeLabel = "";
                descriptionView.setText(typeLabel);
                credit = "-";
                debit = "-";
            }
            // A zero price hides the price view for non-trade entries.
            price = 0.0d;
        } else {
            typeLabel = AppUtils.getAppContext().getString(R.string.sold);
            double closePrice = history.getClosePrice();
            Symbol symbol = history.getSymbol();
            Intrinsics.checkNotNull(symbol);
            priceLabel = "@" + symbol.formatPrice(closePrice);
            price = history.getClosePrice();
            credit = "-";
            debit = "-";
        }

        // Trade entries rebuild the description and, when the symbol has a currency policy,
        // replace the default column values.
        if (history.getHistoryType() == openType.getValue() || history.getHistoryType() == HistoryType.CLOSE.getValue()) {
            Symbol symbol = history.getSymbol();
            Intrinsics.checkNotNull(symbol);
            CurrencyPolicy policy = symbol.getCurrencyPolicy();
            if (policy != null) {
                BigDecimal profitDecimal = new BigDecimal(history.getCloseProfit());
                BigDecimal commissionDecimal = new BigDecimal(history.getCommission());
                BigDecimal rateDecimal = new BigDecimal(policy.getRequiredMargin());
                Symbol symbol2 = history.getSymbol();
                Intrinsics.checkNotNull(symbol2);
                double contractSize = symbol2.getContractSize();
                new BigDecimal(0.0d);
                // Margin is contractSize × amount × requiredMargin: 100000 × 0.1 × 0.01 gives 100.
                BigDecimal contractSetDecimal = new BigDecimal(contractSize * amount).multiply(rateDecimal);
                if (policy.getRequiredMarginTypeId() == 2) {
                    // Margin type 2 scales by open price as a percentage: with margin 1 and open
                    // price 1.2, 100000 × 0.1 × 1.2 / 100 gives 120.
                    contractSetDecimal = contractSetDecimal.multiply(new BigDecimal(history.getOpenPrice())).divide(new BigDecimal(100.0d));
                }
                if (history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                    // A close books margin plus profit minus commission into the debit column.
                    BigDecimal decimal = contractSetDecimal.add(profitDecimal).subtract(commissionDecimal);
                    debit = appServices.formatAmount(decimal.doubleValue(), null);
                    // A negative result moves to the other column without its sign
                    if (StringsKt.contains(debit, "-", false) && debit.length() >= 2) {
                        // The length check keeps a lone "-" from being treated as a negative
                        // value.
                        credit = StringsKt.replace(debit, "-", "", false);
                        debit = "-";
                    }
                } else if (history.getHistoryType() == openType.getValue()) {
                    // An open books margin minus commission into the credit column.
                    BigDecimal decimal = contractSetDecimal.subtract(commissionDecimal);
                    credit = appServices.formatAmount(decimal.doubleValue(), null);
                }
            }

            String label = StringsKt.contains(history.getComment(), "transfer", true) && history.getComment().length() > 0
                    ? AppUtils.getAppContext().getString(R.string.transfer) : typeLabel;
            // A guest entry with a comment shows the trimmed comment; a non-guest one shows the
            // label and formatted volume; a guest without a comment keeps an empty label, so only
            // the symbol name is shown.
            if (historyWithComment) {
                displayLabel = StringsKt.trim((CharSequence) history.getComment()).toString();
            } else if (!isDemo) {
                displayLabel = label + " " + format;
            }
            int spanType = history.getHistoryType();
            // A comma follows the symbol name only when a label comes after it.
            String labelText = StringsKt.isBlank(displayLabel) ? symbolName : symbolName + ", ";
            SpannableString currencySpan = new SpannableString(labelText);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the colour is white in dark mode and black
            // otherwise.
            currencySpan.setSpan(new ForegroundColorSpan(AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black)), 0, currencySpan.length(), 33);
            if (StringsKt.isBlank(displayLabel)) {
                descriptionView.setText(currencySpan);
            } else {
                SpannableString descriptionSpan = new SpannableString(displayLabel);
                // Opens are coloured red and closes light blue.
                int color = spanType == openType.getValue() ? AppUtils.getAppContext().getColor(R.color.color_red_price) : spanType == HistoryType.CLOSE.getValue() ? AppUtils.getAppContext().getColor(R.color.light_blue) : AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black);
                descriptionSpan.setSpan(new ForegroundColorSpan(color), 0, descriptionSpan.length(), 33);
                descriptionView.setText(new SpannableStringBuilder().append((CharSequence) currencySpan).append((CharSequence) descriptionSpan));
            }
        }
        // These overwrite the initial "-" values with whatever the branches above chose.
        debitView.setText(debit);
        creditView.setText(credit);

        TextView priceView = (TextView) itemHistoryBinding.priceView;
        // A zero price hides the price view; otherwise it shows the "@" label.
        if (price == 0.0d) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(priceLabel);
        }
        // The description is aligned right when the stored language code, which defaults to "en",
        // is "ar".
        if ("ar".equalsIgnoreCase(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en"))) {
            descriptionView.setGravity(Gravity.RIGHT);
        }
    }
}
