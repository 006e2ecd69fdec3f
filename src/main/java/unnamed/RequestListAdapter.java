/*
 * Drives a RecyclerView list that shows one of six record kinds, chosen once by viewType: alerts,
 * cash requests, credit loans, deposit requests, mails or playlist items. The full data sits in
 * items and the displayed subset in filteredItems. Item count, per-row view type and binding all
 * read filteredItems, so a row position always indexes that list. The filter methods rebuild
 * filteredItems from items and query, and getFilter hands out a ListFilter keyed to the list kind.
 * onCreateViewHolder picks a layout from viewType plus the row view type that getItemViewType
 * derives, and onBindViewHolder fills that holder and wires its click, check and long-press
 * listeners.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.AlertConditionType;
import com.lanredor.arktrader.data.global.AlertPriceType;
import com.lanredor.arktrader.data.global.AlertPriceTypePhysical;
import com.lanredor.arktrader.data.global.AlertType;
import com.lanredor.arktrader.data.global.RequestStatus;
import com.lanredor.arktrader.data.global.RequestType;
import com.lanredor.arktrader.data.global.AlertTypeLookup;
import com.lanredor.arktrader.data.global.AlertPriceTypeLookup;
import com.lanredor.arktrader.data.global.AlertPriceTypePhysicalLookup;
import com.lanredor.arktrader.data.global.AlertConditionTypeLookup;
import com.lanredor.arktrader.data.global.RequestStatusLookup;
import com.lanredor.arktrader.data.model.Alert;
import com.lanredor.arktrader.data.model.CashRequest;
import com.lanredor.arktrader.data.model.CreditLoan;
import com.lanredor.arktrader.data.model.DepositRequest;
import com.lanredor.arktrader.data.model.Mail;
import com.lanredor.arktrader.data.model.PlaylistItem;
import com.lanredor.arktrader.data.model.Symbol;
import com.google.android.material.card.MaterialCardView;
import com.osensetrader.osensetrader.R;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Also Filterable, so search text can be routed through getFilter. Every per-row method branches
 * on viewType first. Within the four request-like kinds (0 to 3), the item's type ordinal then
 * separates real rows from the empty-state row.
 */
public final class RequestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    // Kind of list shown: 0 alerts, 1 cash requests, 2 credit loans, 3 deposit requests, 4 mails, other playlist items
    public final int viewType;
    /**
     * Unfiltered source list; the filter methods only read it and copy from it. The int-only
     * constructor assigns neither this nor filteredItems, so both must be set before the adapter
     * is counted, bound or filtered. The two list constructors set both at once.
     */
    public ArrayList items;
    /**
     * Holds the object handed to a list constructor: an ItemInvokeAction for playlists or a
     * MailsFragment for mails. The int-only constructor leaves it unset.
     */
    public Object source;
    /**
     * Current search text. A blank value, meaning empty or only whitespace, turns filtering off
     * and shows every item. Otherwise it is lowercased with Locale.ROOT and matched as a
     * substring.
     */
    public String query;
    /**
     * The list RecyclerView actually displays. It starts as the very same list object as items,
     * and each filter pass replaces it with a new ArrayList. From then on, changes to one list no
     * longer show in the other.
     */
    public ArrayList filteredItems;

    /**
     * Sets only the list kind; items, filteredItems, source and query stay null until they are
     * assigned from outside.
     */
    public RequestListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Rebuilds filteredItems from items for the cash-request list. With a non-blank query, only
     * rows of type TYPE_ITEM are kept, and only when one of six fields contains the query: request
     * ID, request date, comment, status label, amount or admin comment. For example, query "04"
     * keeps request ID 1042 because "1042" contains "04". Every item is cast to CashRequest, so a
     * list holding another class throws ClassCastException once a query is set.
     */
    public void filterCashRequests() {
        // isBlank treats "", "   " and a lone tab alike, so a query of spaces shows the full list
        // instead of matching items that contain spaces.
        boolean blank = kotlin.text.StringsKt.isBlank(this.query);
        ArrayList items = this.items;
        ArrayList list;
        if (blank) {
            // A fresh copy rather than items itself, so after any filter pass filteredItems is a
            // separate list. Non-item rows such as the empty-state row are kept in this branch.
            list = new ArrayList<>(items);
        } else {
            String query = this.query;
            Locale locale = Locale.ROOT;
            // Lowercased once, outside the loop, and with Locale.ROOT so the result doesn't depend
            // on the device language. Each field gets the same treatment below, which makes the
            // whole comparison case-insensitive.
            String lowerQuery = query.toLowerCase(locale);
            ArrayList matches = new ArrayList<>();
            for (Object item : items) {
                CashRequest request = (CashRequest) item;
                // Rows of any other type, such as the empty-state row, are never searched, so they
                // drop out whenever the query is not blank.
                if (request.getItemType() == RequestType.TYPE_ITEM) {
                    RequestStatusLookup lookup = RequestStatus.lookup;
                    int status = request.getStatus();
                    lookup.getClass();
                    // The numeric status is turned into its label so users can search by the word
                    // they see rather than the stored number.
                    String statusLabel = RequestStatusLookup.fromValue(status).getLabel();
                    String requestId = String.valueOf(request.getRequestId());
                    String requestDate = request.getRequestDate();
                    String comment = request.getComment();
                    String amount = String.valueOf(request.getAmount());
                    String adminComment = request.getAdminComment();
                    // A missing admin comment becomes "" so the toLowerCase call below has a
                    // string to work on. An empty field can never contain a non-blank query, so it
                    // never causes a match.
                    if (adminComment == null) {
                        adminComment = "";
                    }
                    // An item matches when any of its searchable fields contains the query
                    Iterable fields = (Iterable) java.util.Arrays.asList(new String[]{requestId, requestDate, comment, statusLabel, amount, adminComment});
                    if (fields instanceof Collection && ((Collection) fields).isEmpty()) {
                        continue;
                    }
                    // Fields are tried in the listed order, and the first one that contains the
                    // query decides the match.
                    for (String field : (Iterable<String>) fields) {
                        Locale fieldLocale = Locale.ROOT;
                        // Case is already ignored because both sides were lowercased, so the
                        // case-sensitive false flag is enough.
                        if (kotlin.text.StringsKt.contains(field.toLowerCase(fieldLocale), lowerQuery, false)) {
                            matches.add(item);
                            // Leaving the loop after the first hit adds each item at most once,
                            // even when both its ID and its amount contain the query.
                            break;
                        }
                    }
                }
            }
            list = new ArrayList<>(matches);
        }
        // Only the field is replaced. Nothing here tells RecyclerView, so the rows change on
        // screen only once the adapter is notified of the new data.
        this.filteredItems = list;
    }

    /**
     * Same search as the cash-request filter, applied to CreditLoan rows over the same six fields.
     * The amount is searched as its String.valueOf text, not as the grouped text the list shows.
     * For example, 1250.5 is found by "1250" but not by "1,250".
     */
    public void filterCreditLoans() {
        boolean blank = kotlin.text.StringsKt.isBlank(this.query);
        ArrayList items = this.items;
        ArrayList list;
        if (blank) {
            list = new ArrayList<>(items);
        } else {
            String query = this.query;
            Locale locale = Locale.ROOT;
            String lowerQuery = query.toLowerCase(locale);
            ArrayList matches = new ArrayList<>();
            for (Object item : items) {
                CreditLoan loan = (CreditLoan) item;
                if (loan.getItemType() == RequestType.TYPE_ITEM) {
                    RequestStatusLookup lookup = RequestStatus.lookup;
                    int status = loan.getStatus();
                    lookup.getClass();
                    String statusLabel = RequestStatusLookup.fromValue(status).getLabel();
                    String requestId = String.valueOf(loan.getRequestId());
                    String requestDate = loan.getRequestDate();
                    String comment = loan.getComment();
                    String amount = String.valueOf(loan.getAmount());
                    String adminComment = loan.getAdminComment();
                    if (adminComment == null) {
                        adminComment = "";
                    }
                    // All six values are lowercased with Locale.ROOT one by one in the loop below,
                    // so a mixed-case comment such as "Rent" is found by the query "rent".
                    Iterable fields = (Iterable) java.util.Arrays.asList(new String[]{requestId, requestDate, comment, statusLabel, amount, adminComment});
                    if (fields instanceof Collection && ((Collection) fields).isEmpty()) {
                        continue;
                    }
                    for (String field : (Iterable<String>) fields) {
                        Locale fieldLocale = Locale.ROOT;
                        if (kotlin.text.StringsKt.contains(field.toLowerCase(fieldLocale), lowerQuery, false)) {
                            matches.add(item);
                            break;
                        }
                    }
                }
            }
            list = new ArrayList<>(matches);
        }
        // The result replaces the displayed list outright and items is never modified, so clearing
        // the query later restores every loan.
        this.filteredItems = list;
    }

    /**
     * Deposit counterpart of the two filters above, casting every item to DepositRequest when a
     * query is set. The blank branch copies without casting, so a mismatched list fails only once
     * a non-blank query arrives.
     */
    public void filterDepositRequests() {
        boolean blank = kotlin.text.StringsKt.isBlank(this.query);
        ArrayList items = this.items;
        ArrayList list;
        if (blank) {
            list = new ArrayList<>(items);
        } else {
            String query = this.query;
            Locale locale = Locale.ROOT;
            String lowerQuery = query.toLowerCase(locale);
            ArrayList matches = new ArrayList<>();
            for (Object item : items) {
                DepositRequest request = (DepositRequest) item;
                if (request.getItemType() == RequestType.TYPE_ITEM) {
                    RequestStatusLookup lookup = RequestStatus.lookup;
                    int status = request.getStatus();
                    lookup.getClass();
                    String statusLabel = RequestStatusLookup.fromValue(status).getLabel();
                    String requestId = String.valueOf(request.getRequestId());
                    String requestDate = request.getRequestDate();
                    String comment = request.getComment();
                    String amount = String.valueOf(request.getAmount());
                    String adminComment = request.getAdminComment();
                    if (adminComment == null) {
                        adminComment = "";
                    }
                    Iterable fields = (Iterable) java.util.Arrays.asList(new String[]{requestId, requestDate, comment, statusLabel, amount, adminComment});
                    if (fields instanceof Collection && ((Collection) fields).isEmpty()) {
                        continue;
                    }
                    for (String field : (Iterable<String>) fields) {
                        Locale fieldLocale = Locale.ROOT;
                        if (kotlin.text.StringsKt.contains(field.toLowerCase(fieldLocale), lowerQuery, false)) {
                            matches.add(item);
                            break;
                        }
                    }
                }
            }
            list = new ArrayList<>(matches);
        }
        // Each pass starts again from items rather than from the previous filteredItems. Typing
        // more characters therefore re-searches the full list instead of narrowing the last
        // result.
        this.filteredItems = list;
    }

    /**
     * Returns a new ListFilter on each call, tied to this adapter and to a code chosen by list
     * kind. Kind 0 gives 1, 1 gives 2, 2 gives 3, 3 gives 6, 4 gives 10, and any other kind gives
     * 12.
     */
    @Override
    public final Filter getFilter() {
        switch (this.viewType) {
            case 0:
                return new ListFilter(this, 1);
            case 1:
                return new ListFilter(this, 2);
            case 2:
                return new ListFilter(this, 3);
            case 3:
                return new ListFilter(this, 6);
            case 4:
                return new ListFilter(this, 10);
            default:
                return new ListFilter(this, 12);
        }
    }

    /**
     * Every branch returns the size of filteredItems, so the count follows the current filter
     * rather than the full item list.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.filteredItems.size();
            case 1:
                return this.filteredItems.size();
            case 2:
                return this.filteredItems.size();
            case 3:
                return this.filteredItems.size();
            case 4:
                return this.filteredItems.size();
            default:
                return this.filteredItems.size();
        }
    }

    /**
     * For the four request-like kinds, this returns the ordinal of the row's item type enum, which
     * onCreateViewHolder maps to a layout. For alerts, ordinals 0 and 1 give a card and 2 the
     * empty state; for the other three kinds, 0 gives the form row and 1 the empty state.
     * Reordering those enum constants would change the mapping. Mails and playlists use the base
     * implementation, which returns 0 for every row.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                return ((Alert) this.filteredItems.get(position)).getItemType().ordinal();
            case 1:
                return ((CashRequest) this.filteredItems.get(position)).getItemType().ordinal();
            case 2:
                return ((CreditLoan) this.filteredItems.get(position)).getItemType().ordinal();
            case 3:
                return ((DepositRequest) this.filteredItems.get(position)).getItemType().ordinal();
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Branches on list kind and then, within kinds 0 to 3, on the holder's class; a holder that
     * matches no branch is left untouched. The mail and playlist branches cast the holder
     * directly. Each branch reads its row from filteredItems at the given position and stores that
     * position in its click listener.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (holder instanceof MaterialCardViewHolder) {
                    MaterialCardViewHolder cardHolder = (MaterialCardViewHolder) holder;
                    Object item = this.filteredItems.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    Alert alert = (Alert) item;
                    String hitDate = alert.getHitDate();
                    DialogOtpBinding binding = cardHolder.binding;
                    // A null or empty hit date skips parsing and shows N/A in the same
                    // last_hit_date template.
                    if (hitDate != null && alert.getHitDate().length() != 0) {
                        String formattedHitDate = "";
                        // The stored text must match this pattern exactly, including three
                        // millisecond digits after the seconds. Text without them fails to parse,
                        // the exception is only printed, and the label then shows an empty value.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                        try {
                            Date date = format.parse(alert.getHitDate());
                            AppContext appContext = AppContext.AppSession.getInstance();
                            ATraderApp app = ATraderApp.instance;
                            // The parsed date is re-rendered through the session's formatter. The
                            // last argument comes from the selectedServerHideMilliSecs preference,
                            // read with Boolean.TRUE as its fallback.
                            formattedHitDate = appContext.formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        TextView hitDateText = (TextView) binding.hitDateText;
                        ATraderApp app = ATraderApp.instance;
                        hitDateText.setText(String.format(AppUtils.getAppContext().getString(R.string.last_hit_date), formattedHitDate));
                    } else {
                        TextView hitDateText = (TextView) binding.hitDateText;
                        ATraderApp app = ATraderApp.instance;
                        hitDateText.setText(String.format(AppUtils.getAppContext().getString(R.string.last_hit_date), "N/A"));
                    }
                    // The icon follows the enabled flag. The details text is then sized with unit
                    // 2, TypedValue.COMPLEX_UNIT_SP, so it is 18sp.
                    if (alert.getEnable()) {
                        ((ImageView) binding.iconView).setImageResource(R.drawable.alert_on);
                    } else {
                        ((ImageView) binding.iconView).setImageResource(R.drawable.alert_off);
                    }
                    ((TextView) binding.detailsText).setTextSize(2, 18.0f);
                    // The line starts with the symbol's name, then ", " and one more space, e.g.
                    // "EURUSD,  ". The color span covers the name and comma but not the extra
                    // space.
                    String currencyPrefix = alert.getCurrency().getName() + ", ";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    SpannableString currencySpan = new SpannableString(currencyPrefix + " ");
                    ATraderApp app = ATraderApp.instance;
                    // White in dark mode, black otherwise. This same value is reused below as the
                    // detail color when the symbol type is neither 1 nor 2.
                    int color = AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black);
                    currencySpan.setSpan(new ForegroundColorSpan(color), 0, currencyPrefix.length(), 0);
                    spannableStringBuilder.append(currencySpan);
                    String detailText;
                    // A positive symbol type marks a price alert, described as "<price type>
                    // <condition> <price>". Zero or a negative value means a timed alert described
                    // by its frequency.
                    if (alert.getSymbolType() > 0) {
                        AlertPriceTypeLookup priceTypeLookup = AlertPriceType.lookup;
                        int symbolType = alert.getSymbolType();
                        priceTypeLookup.getClass();
                        // Only symbol type 1 maps to BID; every other positive value, including 2,
                        // maps to ASK.
                        String priceTypeLabel = (symbolType == 1 ? AlertPriceType.BID : AlertPriceType.ASK).getLabel();
                        AlertConditionTypeLookup conditionLookup = AlertConditionType.lookup;
                        int alertConditionType = alert.getAlertConditionType();
                        conditionLookup.getClass();
                        // Condition type 1 gives GREATER and any other value gives LESS. For
                        // example, symbol type 1, condition 2 and price 1.0850 read as the BID
                        // label, the LESS label and the price as formatted for that symbol.
                        String conditionLabel = (alertConditionType == 1 ? AlertConditionType.GREATER : AlertConditionType.LESS).getLabel();
                        AppContext.AppSession session = AppContext.AppSession;
                        AppContext appContext = session.getInstance();
                        double price = alert.getPrice();
                        Symbol currency = alert.getCurrency();
                        appContext.getClass();
                        detailText = priceTypeLabel + " " + conditionLabel + " " + AppContext.formatPrice(price, currency);
                        // On a physical account, the text is rebuilt with SELL for symbol type 1
                        // and BUY otherwise, replacing the BID/ASK text computed just above.
                        if (session.getInstance().getAccount().isPhysical()) {
                            AlertPriceTypePhysicalLookup physicalLookup = AlertPriceTypePhysical.lookup;
                            int physicalSymbolType = alert.getSymbolType();
                            physicalLookup.getClass();
                            String physicalTypeLabel = (physicalSymbolType == 1 ? AlertPriceTypePhysical.SELL : AlertPriceTypePhysical.BUY).getLabel();
                            String physicalConditionLabel = (alert.getAlertConditionType() == 1 ? AlertConditionType.GREATER : AlertConditionType.LESS).getLabel();
                            AppContext physicalContext = session.getInstance();
                            double physicalPrice = alert.getPrice();
                            Symbol physicalCurrency = alert.getCurrency();
                            physicalContext.getClass();
                            detailText = physicalTypeLabel + " " + physicalConditionLabel + " " + AppContext.formatPrice(physicalPrice, physicalCurrency);
                        }
                    } else {
                        // Timed alerts show the every_x_minutes template filled with the alert's
                        // frequency.
                        detailText = String.format(AppUtils.getAppContext().getString(R.string.every_x_minutes), alert.getFrequency());
                    }
                    // The detail text is red for symbol type 1 and light blue for 2. Anything else
                    // keeps the dark-mode text color chosen above, so timed alerts are never
                    // tinted.
                    if (alert.getSymbolType() == 1) {
                        color = AppUtils.getAppContext().getColor(R.color.color_red_200);
                    } else if (alert.getSymbolType() == 2) {
                        color = AppUtils.getAppContext().getColor(R.color.light_blue);
                    }
                    SpannableString detailSpan = new SpannableString(detailText);
                    detailSpan.setSpan(new ForegroundColorSpan(color), 0, detailSpan.length(), 0);
                    spannableStringBuilder.append(detailSpan);
                    // For a stored language code starting with "ar" in any case, the whole text is
                    // aligned to the opposite edge. The code falls back to "en" when read, and
                    // flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    if (kotlin.text.StringsKt.startsWith(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en"), "ar", true)) {
                        spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, spannableStringBuilder.length(), 33);
                    }
                    ((TextView) binding.detailsText).setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                    // The checkbox state is set before this row's listener is attached, so
                    // restoring the alert's checked flag does not go through the new listener.
                    boolean checked = alert.isChecked();
                    CompoundButton checkBox = (AppCompatCheckBox) binding.checkBox;
                    checkBox.setChecked(checked);
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(alert, 0));
                    // The click listener keeps the bound position and the value 2. The holder gets
                    // a fresh listener on every bind, so the stored position matches the row
                    // currently shown.
                    holder.itemView.setOnClickListener(new RecyclerClickListener(position, this, 2));
                } else if (holder instanceof EmptyStateViewHolder) {
                    EmptyStateViewHolder emptyStateViewHolder = (EmptyStateViewHolder) holder;
                    Object item = this.filteredItems.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    Alert alert = (Alert) item;
                    TextView messageText = emptyStateViewHolder.binding.messageText;
                    ATraderApp app = ATraderApp.instance;
                    messageText.setText(AppUtils.getAppContext().getString(R.string.no_alerts));
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (holder instanceof CashRequestViewHolder) {
                    CashRequestViewHolder cashRequestViewHolder = (CashRequestViewHolder) holder;
                    Object item = this.filteredItems.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    CashRequest cashRequest = (CashRequest) item;
                    // The amount is parsed from its decimal text and rounded down to one decimal
                    // place. For example, 12.37 becomes 12.3, 5.0 stays 5.0, and -1.25 becomes
                    // -1.3 because FLOOR rounds toward negative infinity.
                    BigDecimal amount = new BigDecimal(String.valueOf(cashRequest.getAmount())).setScale(1, RoundingMode.FLOOR);
                    // Zero is special-cased to a scale-0 value so it prints as "0" rather than
                    // "0.0". Other values have trailing zeros stripped, and toPlainString avoids
                    // exponent form. For example, 5.0 prints "5" and 100.0 prints "100" instead of
                    // "1E+2".
                    String plainAmount = (amount.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : amount.stripTrailingZeros()).toPlainString();
                    FormViewHolder binding = cashRequestViewHolder.binding;
                    TextView amountText = (TextView) binding.amountText;
                    Intrinsics.checkNotNull(plainAmount);
                    String comment = cashRequest.getComment();
                    ATraderApp app = ATraderApp.instance;
                    QueueUtils.bindAmount(AppUtils.getAppContext().getColor(R.color.color_red_price), amountText, plainAmount, comment);
                    QueueUtils.bindStatus((TextView) binding.statusText, cashRequest.getStatus());
                    String formattedDate = "";
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                    try {
                        // Uses the same millisecond pattern as the alert rows. On a parse failure
                        // formattedDate stays "", so the ID line ends with a bare comma, e.g. "ID:
                        // 17, ".
                        Date date = format.parse(cashRequest.getRequestDate());
                        formattedDate = AppContext.AppSession.getInstance().formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String idText = "ID: " + cashRequest.getRequestId() + ", " + formattedDate;
                    ((TextView) binding.idText).setText(idText);
                    boolean checked = cashRequest.isChecked();
                    CompoundButton checkBox = (AppCompatCheckBox) binding.checkBox;
                    checkBox.setChecked(checked);
                    // The second argument of the check listener differs by list: 0 for alerts, 1
                    // for cash requests, 3 for credit loans and 4 for deposits.
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(cashRequest, 1));
                    String adminComment = cashRequest.getAdminComment();
                    TextView adminCommentText = (TextView) binding.adminCommentText;
                    // The admin comment row is shown only when this check passes and is otherwise
                    // set GONE. Both branches set visibility because holders are reused across
                    // items.
                    if (adminComment != null && !kotlin.text.StringsKt.isBlank(adminComment)) {
                        // The prefix is looked up through the card's own context. An admin comment
                        // of only spaces counts as blank and hides the row.
                        adminCommentText.setText(((MaterialCardView) binding.materialCardView).getContext().getString(R.string.admin_comment) + " " + cashRequest.getAdminComment());
                        adminCommentText.setVisibility(View.VISIBLE);
                    } else {
                        adminCommentText.setVisibility(View.GONE);
                    }
                    // Cash-request rows pass the value 3 to the click listener; credit loans use 4
                    // and deposits 5.
                    holder.itemView.setOnClickListener(new RecyclerClickListener(position, this, 3));
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (holder instanceof CreditLoanViewHolder) {
                    CreditLoanViewHolder creditLoanViewHolder = (CreditLoanViewHolder) holder;
                    Object[] formatArgs = new Object[1];
                    Object item = this.filteredItems.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    CreditLoan creditLoan = (CreditLoan) item;
                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "US");
                    formatArgs[0] = creditLoan.getAmount();
                    // Formatted in the US locale with grouping and two decimals, rounded half up
                    // rather than floored. For example, 1234.5 becomes "1,234.50", followed by two
                    // spaces, a comma, a space and the comment, as in "1,234.50  , Rent".
                    String amountLine = String.format(locale, "%,.2f", formatArgs) + "  , " + creditLoan.getComment();
                    FormViewHolder binding = creditLoanViewHolder.binding;
                    ((TextView) binding.amountText).setText(amountLine);
                    RequestStatusLookup lookup = RequestStatus.lookup;
                    int status = creditLoan.getStatus();
                    lookup.getClass();
                    // The status is written as its label text directly, instead of going through
                    // QueueUtils.bindStatus as the cash and deposit rows do.
                    String statusLabel = RequestStatusLookup.fromValue(status).getLabel();
                    ((TextView) binding.statusText).setText(statusLabel);
                    String formattedDate = "";
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                    try {
                        Date date = format.parse(creditLoan.getRequestDate());
                        AppContext appContext = AppContext.AppSession.getInstance();
                        ATraderApp app = ATraderApp.instance;
                        formattedDate = appContext.formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A failed parse leaves the date part empty here too, so the line ends with ",
                    // ".
                    String idText = "ID: " + creditLoan.getRequestId() + ", " + formattedDate;
                    ((TextView) binding.idText).setText(idText);
                    boolean checked = creditLoan.isChecked();
                    CompoundButton checkBox = (AppCompatCheckBox) binding.checkBox;
                    checkBox.setChecked(checked);
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(creditLoan, 3));
                    String adminComment = creditLoan.getAdminComment();
                    TextView adminCommentText = (TextView) binding.adminCommentText;
                    if (adminComment != null && !kotlin.text.StringsKt.isBlank(adminComment)) {
                        adminCommentText.setText(((MaterialCardView) binding.materialCardView).getContext().getString(R.string.admin_comment) + " " + creditLoan.getAdminComment());
                        adminCommentText.setVisibility(View.VISIBLE);
                    } else {
                        adminCommentText.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new RecyclerClickListener(position, this, 4));
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (holder instanceof DepositRequestViewHolder) {
                    DepositRequestViewHolder depositRequestViewHolder = (DepositRequestViewHolder) holder;
                    Object item = this.filteredItems.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    DepositRequest depositRequest = (DepositRequest) item;
                    // Deposits keep two decimals, still rounded down. For example, 99.999 becomes
                    // 99.99, and 10.50 prints as "10.5" once trailing zeros are stripped.
                    BigDecimal amount = new BigDecimal(String.valueOf(depositRequest.getAmount())).setScale(2, RoundingMode.FLOOR);
                    String plainAmount = (amount.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : amount.stripTrailingZeros()).toPlainString();
                    FormViewHolder binding = depositRequestViewHolder.binding;
                    TextView amountText = (TextView) binding.amountText;
                    Intrinsics.checkNotNull(plainAmount);
                    String comment = depositRequest.getComment();
                    ATraderApp app = ATraderApp.instance;
                    QueueUtils.bindAmount(AppUtils.getAppContext().getColor(R.color.color_red_price), amountText, plainAmount, comment);
                    // Shares bindAmount, its red price color and bindStatus with the cash rows;
                    // the two differ only in the number of decimals kept.
                    QueueUtils.bindStatus((TextView) binding.statusText, depositRequest.getStatus());
                    String formattedDate = "";
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                    try {
                        Date date = format.parse(depositRequest.getRequestDate());
                        formattedDate = AppContext.AppSession.getInstance().formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String idText = "ID: " + depositRequest.getRequestId() + ", " + formattedDate;
                    ((TextView) binding.idText).setText(idText);
                    boolean checked = depositRequest.isChecked();
                    CompoundButton checkBox = (AppCompatCheckBox) binding.checkBox;
                    checkBox.setChecked(checked);
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(depositRequest, 4));
                    String adminComment = depositRequest.getAdminComment();
                    TextView adminCommentText = (TextView) binding.adminCommentText;
                    if (adminComment != null && !kotlin.text.StringsKt.isBlank(adminComment)) {
                        adminCommentText.setText(((MaterialCardView) binding.materialCardView).getContext().getString(R.string.admin_comment) + " " + depositRequest.getAdminComment());
                        adminCommentText.setVisibility(View.VISIBLE);
                    } else {
                        adminCommentText.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new RecyclerClickListener(position, this, 5));
                }
                return;
            case 4: {
                // The holder is cast without a type check. This holds because the mail branch of
                // onCreateViewHolder returns a MailViewHolder for every view type.
                MailViewHolder mailViewHolder = (MailViewHolder) holder;
                Intrinsics.checkNotNullParameter(mailViewHolder, "holder");
                Object item = this.filteredItems.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                Mail mail = (Mail) item;
                DialogBinding dialogBinding = mailViewHolder.binding;
                TextView subjectText = (AppCompatTextView) dialogBinding.quaternary;
                // The date is written into the row's tv_dateTime view (the binding's secondary).
                TextView dateText = (AppCompatTextView) dialogBinding.secondary;
                subjectText.setText(mail.getMailSubject());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                try {
                    // A parsed date goes through formatSystemDateTime and then formatDisplayText.
                    // If parsing fails, the raw stored string is passed to formatDisplayText
                    // instead, so the row still shows a date text.
                    Date date = format.parse(mail.getMailDate());
                    AppContext.AppSession session = AppContext.AppSession;
                    AppContext displayContext = session.getInstance();
                    AppContext systemContext = session.getInstance();
                    ATraderApp app = ATraderApp.instance;
                    String formatSystemDateTime = systemContext.formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                    displayContext.getClass();
                    dateText.setText(displayContext.formatDisplayText(formatSystemDateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                    AppContext appContext = AppContext.AppSession.getInstance();
                    String mailDate = mail.getMailDate();
                    appContext.getClass();
                    dateText.setText(appContext.formatDisplayText(mailDate));
                }
                String senderUsername = mail.getSenderUsername();
                TextView fromText = (AppCompatTextView) dialogBinding.tertiary;
                fromText.setText(senderUsername);
                // For a language code starting with "ar", both the subject and the sender are
                // aligned right.
                if (kotlin.text.StringsKt.startsWith(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en"), "ar", true)) {
                    ((AppCompatTextView) dialogBinding.quaternary).setGravity(Gravity.RIGHT);
                    fromText.setGravity(Gravity.RIGHT);
                }
                // A click passes the bound position and the value 8 to the listener; playlist rows
                // use 10.
                mailViewHolder.itemView.setOnClickListener(new RecyclerClickListener(position, 8, this));
                // A long press offers the mail's read/unread toggle (ClickDispatcher kind 23) in an options sheet.
                mailViewHolder.itemView.setOnLongClickListener(v -> {
                    OptionsSheet sheet = new OptionsSheet(v.getContext(), R.style.BottomSheetDialogTheme);
                    TextView option = new TextView(v.getContext());
                    // The label is chosen from the mail's read flag at the moment of the long
                    // press, not at bind time, so it reflects any change made since binding.
                    option.setText(mail.getMailRead() ? R.string.mail_mark_unread : R.string.mail_mark_read);
                    // setPadding takes raw pixels, so the option gets 48px on every side
                    // regardless of screen density.
                    option.setPadding(48, 48, 48, 48);
                    option.setOnClickListener(new ClickDispatcher(23, sheet, mail));
                    sheet.setContentView(option);
                    sheet.show();
                    // Returning true marks the long press as handled, so the plain click listener
                    // does not also fire for the same touch.
                    return true;
                });
                return;
            }
            default: {
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
                Intrinsics.checkNotNullParameter(playlistViewHolder, "holder");
                Object item = this.filteredItems.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                PlaylistItem playlistItem = (PlaylistItem) item;
                AppStateHelper binding = playlistViewHolder.binding;
                ((TextView) binding.tertiary).setText(playlistItem.getTitle());
                String description = playlistItem.getDescription();
                // Only the description is null-guarded; a null falls back to "", while the title
                // is set exactly as stored.
                if (description == null) {
                    description = "";
                }
                ((TextView) binding.secondary).setText(description);
                // The playlist click listener keeps the bound position and the value 10.
                playlistViewHolder.itemView.setOnClickListener(new RecyclerClickListener(position, 10, this));
                return;
            }
        }
    }

    /**
     * Builds the holder for a list kind and row view type. Kinds 0 to 3 accept only the view types
     * in getItemViewType's mapping and throw IllegalArgumentException for any other. Mails and
     * playlists ignore the view type and always build their single row layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                AlertTypeLookup lookup = AlertType.lookup;
                RecyclerView.ViewHolder holder;
                // Ordinals 0 and 1 inflate the same card layout and holder class, so
                // onBindViewHolder binds both kinds of alert row the same way.
                if (itemViewType == 0) {
                    DialogOtpBinding binding = DialogOtpBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new MaterialCardViewHolder(binding);
                } else if (itemViewType == 1) {
                    DialogOtpBinding binding = DialogOtpBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new MaterialCardViewHolder(binding);
                } else {
                    // Any ordinal other than 0, 1 or 2 is rejected here.
                    if (itemViewType != 2) {
                        throw new IllegalArgumentException("Invalid View Type");
                    }
                    EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new EmptyStateViewHolder(binding);
                }
                return holder;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                RequestType requestType = RequestType.TYPE_ITEM;
                RecyclerView.ViewHolder holder;
                // Ordinal 0 gets the request form row and 1 the empty-state row.
                if (itemViewType == 0) {
                    FormViewHolder binding = FormViewHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new CashRequestViewHolder(binding);
                } else {
                    if (itemViewType != 1) {
                        throw new IllegalArgumentException("Invalid View Type");
                    }
                    EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new EmptyStateViewHolder(binding);
                }
                return holder;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                RequestType requestType = RequestType.TYPE_ITEM;
                RecyclerView.ViewHolder holder;
                if (itemViewType == 0) {
                    FormViewHolder binding = FormViewHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    // Uses the same layouts as cash requests; only the holder class differs, and
                    // that class is what onBindViewHolder checks to reach the credit-loan branch.
                    holder = new CreditLoanViewHolder(binding);
                } else {
                    if (itemViewType != 1) {
                        throw new IllegalArgumentException("Invalid View Type");
                    }
                    EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new EmptyStateViewHolder(binding);
                }
                return holder;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                RequestType requestType = RequestType.TYPE_ITEM;
                RecyclerView.ViewHolder holder;
                if (itemViewType == 0) {
                    FormViewHolder binding = FormViewHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    // Same again for deposits: the DepositRequestViewHolder class is what routes
                    // binding to the deposit branch.
                    holder = new DepositRequestViewHolder(binding);
                } else {
                    if (itemViewType != 1) {
                        throw new IllegalArgumentException("Invalid View Type");
                    }
                    EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    holder = new EmptyStateViewHolder(binding);
                }
                return holder;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView adds the row to its parent itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mail_item, viewGroup, false);
                // The row's root must be a LinearLayout, or this cast throws.
                LinearLayout linearLayout = (LinearLayout) inflate;
                // missingId always holds the ID of the lookup in progress, so the exception names
                // the first absent child. For example, a layout without tv_from stops the chain
                // with missingId set to tv_from.
                int missingId = R.id.tv_dateTime;
                AppCompatTextView dateTimeView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_dateTime);
                if (dateTimeView != null) {
                    missingId = R.id.tv_from;
                    AppCompatTextView fromView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_from);
                    if (fromView != null) {
                        missingId = R.id.tv_subject;
                        AppCompatTextView subjectView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_subject);
                        if (subjectView != null) {
                            DialogBinding dialogBinding = new DialogBinding(linearLayout, dateTimeView, fromView, subjectView, 21);
                            return new MailViewHolder(dialogBinding);
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                // The message joins the fixed prefix with the full resource name of the missing
                // ID.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_item, viewGroup, false);
                // Playlist rows need ll_parent, tv_description and tv_title. ll_parent is only
                // checked for presence and is not kept in the binding.
                int missingId = R.id.ll_parent;
                if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_parent) != null) {
                    missingId = R.id.tv_description;
                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description);
                    if (descriptionView != null) {
                        missingId = R.id.tv_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (titleView != null) {
                            // The inflated root must be a MaterialCardView for this cast to
                            // succeed.
                            AppStateHelper binding = new AppStateHelper((MaterialCardView) inflate, descriptionView, titleView, 0);
                            return new PlaylistViewHolder(binding);
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Playlist constructor: viewType 5 falls to the default branches everywhere. filteredItems is
     * the same list as items and the query starts empty, so every row shows until a filter pass
     * runs.
     */
    public RequestListAdapter(ArrayList items, ItemInvokeAction itemInvokeAction) {
        this.viewType = 5;
        this.items = items;
        this.source = itemInvokeAction;
        new ArrayList<>();
        this.query = "";
        this.filteredItems = items;
    }

    /**
     * Mail constructor: starts in the same state as the playlist one, but with viewType 4 and the
     * fragment kept in source.
     */
    public RequestListAdapter(ArrayList items, MailsFragment mailsFragment) {
        this.viewType = 4;
        this.items = items;
        this.source = mailsFragment;
        new ArrayList<>();
        new ArrayList<>();
        this.query = "";
        this.filteredItems = items;
    }
}
