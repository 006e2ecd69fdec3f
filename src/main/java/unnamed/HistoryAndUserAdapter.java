/*
 * Feeds a RecyclerView in one of two shapes chosen by the constructor and stored in kind: a trade
 * history list (kind 0) headed by one summary row, or a list of User rows (kind 1) with stable
 * IDs. Both shapes read their rows from visibleItems, which begins as the same list object as
 * items. setData refills items in place and notifies the view, so the new rows show through while
 * the two fields still share that object. For histories, onCreateViewHolder builds a row holder or
 * the summary holder by view type, and onBindViewHolder totals every visible history into the
 * summary figures, using settings from the current server. The mode field holds a String for
 * histories and the constructor's callback for users.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.User;
import com.google.android.material.card.MaterialCardView;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;

public final class HistoryAndUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * 0 selects the history list with a summary header and 1 the user list; every overridden
     * method switches on it, and it is final, so an adapter never changes shape after
     * construction.
     */
    public final int kind;
    /**
     * Backing list. For kind 1 it is the caller's list object itself, so the caller and setData
     * both work on the same list.
     */
    public final ArrayList items;

    /**
     * Holds a String such as CLASSIC_MODE or POSITION_MODE for kind 0, which onBindViewHolder
     * casts and compares, and the function passed to the second constructor for kind 1.
     */
    public Object mode;
    /**
     * Rows actually shown: getItemCount and onBindViewHolder read only this list, never items
     * directly, so whatever is assigned here decides what is displayed and totalled.
     */
    public ArrayList visibleItems;

    /**
     * Starts with an empty history list in CLASSIC_MODE. Stable IDs are not enabled on this path,
     * so getItemId uses the base implementation for kind 0.
     */
    public HistoryAndUserAdapter() {

        this.kind = 0;

        ArrayList<History> histories = new ArrayList();
        this.items = histories;
        this.mode = "CLASSIC_MODE";
        new ArrayList();
        this.visibleItems = this.items;
    }

    public HistoryAndUserAdapter(ArrayList arrayList, Context context, Function1 function1) {
        super();
        this.kind = 1;
        this.items = arrayList;
        this.mode = function1;
        new ArrayList();
        this.visibleItems = arrayList;
        // Stable IDs need getItemId to return a fixed ID per row; the kind 1 branch of getItemId
        // supplies the adapter position for this.
        setHasStableIds(true);
    }

    @Override
    public final Filter getFilter() {
        switch (this.kind) {
            case 0: return new ListFilter(this, 9);
            default: return new ListFilter(this, 16);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            // the history list has an extra summary row at the top
            case 0: return visibleItems.size() + 1;
            default: return visibleItems.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.kind) {
            case 0:
            default: return super.getItemId(position);
            case 1: return position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 0: {
                // 1 = summary header, 0 = history row
                return position == 0 ? 1 : 0;
            }
            case 1:
            default: return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0: {
                if (holder instanceof HistoryViewHolder2) {
                    HistoryViewHolder2 holder2 = (HistoryViewHolder2) holder;
                    // Position 0 never reaches this branch, because getItemViewType gives it type
                    // 1 and so a summary holder.
                    Object historyObject = visibleItems.get(position - 1);
                    holder2.bind((History) historyObject);
                } else if (holder instanceof HistorySummaryViewHolder) {
                    HistorySummaryViewHolder holder3 = (HistorySummaryViewHolder) holder;
                    ArrayList<History> historyList = visibleItems;
                    // The cast to String relies on this being a kind 0 adapter, where the
                    // constructor and setData only ever store Strings in mode.
                    String str = (String) mode;
                    LoginBinding loginBinding2 = holder3.binding;
                    Log.e("Count", "Count " + historyList.size() + " " + str);
                    // An exception anywhere in totalling or formatting jumps to the catch block,
                    // which puts one placeholder string in every figure instead of leaving
                    // half-updated numbers.
                    try {
                        ArrayList<History> bonusHistories = new ArrayList<>();
                        for (History history : historyList) {
                            if (Intrinsics.areEqual(history.getType(), "Bonus")) {
                                bonusHistories.add(history);
                            }
                        }

                        // The totals are plain doubles summed over every visible history, so they
                        // follow the current visibleItems list, not the whole items list.
                        double credit = 0.0;
                        double profit = 0.0;
                        double deposit = 0.0;
                        double withdrawal = 0.0;
                        double adjustment = 0.0;
                        double bonus = 0.0;
                        double commission = 0.0;
                        for (History history : historyList) {
                            // Only types 1 and 2 add to profit, each from a different field. Type
                            // 3 entries are balance operations sorted by their type text, compared
                            // without case. Any other type, or type text outside the six listed,
                            // adds nothing to these buckets.
                            int historyType = history.getHistoryType();
                            if (historyType == 1) {
                                profit += history.getNetProfit();
                            } else if (historyType == 2) {
                                profit += history.getCloseProfit();
                            } else if (historyType == 3) {
                                if (StringsKt.equals(history.getType(), "Deposit", true)) {
                                    deposit += history.getAmount();
                                } else if (StringsKt.equals(history.getType(), "Withdrawal", true)) {
                                    withdrawal += history.getAmount();
                                } else if (StringsKt.equals(history.getType(), "Adjustment", true)) {
                                    adjustment += history.getAmount();
                                } else if (StringsKt.equals(history.getType(), "Bonus", true)) {
                                    bonus += history.getAmount();
                                } else if (StringsKt.equals(history.getType(), "CreditIn", true)) {
                                    credit += history.getAmount();
                                } else if (StringsKt.equals(history.getType(), "CreditOut", true)) {
                                    // CreditOut subtracts from the same total that CreditIn adds
                                    // to, so credit is the net of the two; for example, 500 in and
                                    // 200 out shows 300.00.
                                    credit -= history.getAmount();
                                }
                            }

                            // with commission shown as premium, closed deals add their commissions to the profit
                            if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()
                                    && history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                                // The opening commission text is skipped when it equals ---.
                                // Otherwise commas are stripped and a bare leading dot gets a 0,
                                // so 1,234.50 parses as 1234.5 and .75 as 0.75. Text that still
                                // fails to parse adds 0 to profit rather than throwing.
                                if (!StringsKt.equals(history.getOpenPositionCommissionText(), "---", true)) {
                                    String openCommission = history.getOpenPositionCommissionText();
                                    String cleaned = StringsKt.replace(openCommission, ",", "", false);
                                    if (StringsKt.startsWith(cleaned, ".", false)) {
                                        cleaned = "0".concat(cleaned);
                                    }
                                    Double value = StringsKt.toDoubleOrNull(cleaned);
                                    profit += value != null ? value.doubleValue() : 0.0;
                                }
                                // The closing commission text is parsed in the same way, so one
                                // closed deal can add both its opening and its closing commission
                                // to profit.
                                if (!StringsKt.equals(history.getCommissionText(), "---", true)) {
                                    String closeCommission = history.getCommissionText();
                                    String cleaned = StringsKt.replace(closeCommission, ",", "", false);
                                    if (StringsKt.startsWith(cleaned, ".", false)) {
                                        cleaned = "0".concat(cleaned);
                                    }
                                    Double value = StringsKt.toDoubleOrNull(cleaned);
                                    profit += value != null ? value.doubleValue() : 0.0;
                                }
                            }

                            // In POSITION_MODE only, the code scans the whole
                            // HistoryCache.histories list, not just the visible rows, for entries
                            // whose open position ID equals this history's ID, and subtracts the
                            // sum of their commissions. The work therefore grows with the number
                            // of visible rows times the number of cached histories.
                            if (str.equals("POSITION_MODE")) {
                                Iterable allHistories = HistoryCache.histories;
                                ArrayList<History> related = new ArrayList<>();
                                for (Object item : allHistories) {
                                    if (((History) item).getOpenPositionId() == history.getId()) {
                                        related.add((History) item);
                                    }
                                }
                                double relatedCommission = 0.0;
                                for (History relatedHistory : related) {
                                    relatedCommission += relatedHistory.getCommission();
                                }
                                commission += -relatedCommission;
                            }
                            // Every history also subtracts its own commission, so the figure shows
                            // the negated sum; for example, commissions of 1.5 and 2.0 give -3.50,
                            // before any POSITION_MODE additions.
                            commission += -history.getCommission();
                        }

                        TextView tvCredit = (TextView) loginBinding2.tvCredit;
                        TextView tvProfit = loginBinding2.tvProfit;
                        Locale locale = Locale.US;
                        // Each figure is formatted with Locale.US as %,12.2f: padded to 12
                        // characters, grouped with commas, two decimals, so 1234.5 shows as four
                        // spaces then 1,234.50. The BigDecimal holds the double's exact binary
                        // value, and the formatter rounds that to two places.
                        tvCredit.setText(String.format(locale, "%,12.2f", new BigDecimal(credit)));
                        ((TextView) loginBinding2.tvDeposit).setText(String.format(locale, "%,12.2f", new BigDecimal(deposit)));
                        ((TextView) loginBinding2.tvWithdrawal).setText(String.format(locale, "%,12.2f", new BigDecimal(withdrawal)));
                        ((TextView) loginBinding2.tvAdjustment).setText(String.format(locale, "%,12.2f", new BigDecimal(adjustment)));
                        tvProfit.setText(String.format(locale, "%,12.2f", new BigDecimal(profit)));
                        int color;
                        // Only a negative profit turns red; zero and positive profits use the
                        // normal text colour. The colour is set on every bind, so a recycled
                        // header never keeps an earlier colour.
                        if (profit < 0.0) {
                            ATraderApp app = ATraderApp.instance;
                            color = AppUtils.getAppContext().getColor(R.color.color_red_200);
                        } else {
                            ATraderApp app = ATraderApp.instance;
                            color = AppUtils.getAppContext().getColor(R.color.color_text);
                        }
                        tvProfit.setTextColor(color);
                        ((TextView) loginBinding2.tvCommission).setText(String.format(locale, "%,12.2f", new BigDecimal(commission)));

                        View lblBonus = (TextView) loginBinding2.lblBonus;
                        TextView tvBonus = (TextView) loginBinding2.tvBonus;
                        // The bonus label and value are hidden only when the total is exactly 0.0;
                        // any nonzero sum, positive or negative, makes both visible with the
                        // formatted amount.
                        if (bonus == 0.0) {
                            tvBonus.setVisibility(View.GONE);
                            lblBonus.setVisibility(View.GONE);
                        } else {
                            tvBonus.setVisibility(View.VISIBLE);
                            lblBonus.setVisibility(View.VISIBLE);
                            tvBonus.setText(String.format(locale, "%,12.2f", new BigDecimal(bonus)));
                        }
                        // Hides the whole commission row, label included, when the current
                        // server's setting asks for it.
                        if (ServerRepository.Companion.getCurrentServer().getHideTotalCommissions()) {
                            ((ConstraintLayout) loginBinding2.clCommission).setVisibility(View.GONE);
                        }
                        // With commission shown as premium, five labels are swapped for other
                        // string resources. The totals above also change in this mode, since
                        // closed deals then add their commissions to profit.
                        if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
                            TextView lblCredit = (TextView) loginBinding2.lblCredit;
                            ATraderApp app = ATraderApp.instance;
                            lblCredit.setText(AppUtils.getAppContext().getString(R.string.summary_trust));
                            ((TextView) loginBinding2.lblDeposit).setText(AppUtils.getAppContext().getString(R.string.summary_advance));
                            ((TextView) loginBinding2.lblWithdrawal).setText(AppUtils.getAppContext().getString(R.string.summary_refund));
                            loginBinding2.lblAdjustment.setText(AppUtils.getAppContext().getString(R.string.history_summary_adjustment));
                            ((TextView) loginBinding2.lblCommission).setText(AppUtils.getAppContext().getString(R.string.premium_full));
                        }
                        // onBound runs only after every figure has been written; the exception
                        // path below skips it.
                        holder3.onBound();
                    } catch (Exception e) {
                        // Every value text, bonus included, gets the same string resource. The
                        // visibility of the bonus and commission rows is left as an earlier bind
                        // set it.
                        e.printStackTrace();
                        TextView tvCredit = (TextView) loginBinding2.tvCredit;
                        ATraderApp app = ATraderApp.instance;
                        tvCredit.setText(AppUtils.getAppContext().getString(R.string.ticket_id));
                        String depositText = AppUtils.getAppContext().getString(R.string.ticket_id);
                        ((TextView) loginBinding2.tvDeposit).setText(depositText);
                        String withdrawalText = AppUtils.getAppContext().getString(R.string.ticket_id);
                        ((TextView) loginBinding2.tvWithdrawal).setText(withdrawalText);
                        String adjustmentText = AppUtils.getAppContext().getString(R.string.ticket_id);
                        ((TextView) loginBinding2.tvAdjustment).setText(adjustmentText);
                        String commissionText = AppUtils.getAppContext().getString(R.string.ticket_id);
                        ((TextView) loginBinding2.tvCommission).setText(commissionText);
                        String profitText = AppUtils.getAppContext().getString(R.string.ticket_id);
                        loginBinding2.tvProfit.setText(profitText);
                        String bonusText = AppUtils.getAppContext().getString(R.string.ticket_id);
                        ((TextView) loginBinding2.tvBonus).setText(bonusText);
                    }
                }
                break;
            }
            default: {
                // Every nonzero kind gets an ItemBinding from onCreateViewHolder, so this cast
                // matches. The user list has no header, so the position indexes visibleItems
                // directly.
                ItemBinding holder4 = (ItemBinding) holder;
                Object object2 = visibleItems.get(position);
                User user = (User) object2;
                ((User) visibleItems.get(position)).isSelected();
                // Row text is the account prefix joined to the account ID, then the full name; for
                // example, prefix AB and ID 42 give AB42 - First Last.
                String info = user.getAccountIdPrefix() + user.getAccountId();
                String info2 = user.getFirstName() + " " + user.getLastName();
                DialogBinding loginBinding3 = holder4.binding;
                ((AppCompatTextView) loginBinding3.tertiary).setText(info + " - " + info2);
                // Shows only the first character of the user name; an empty user name throws
                // StringIndexOutOfBoundsException at this point.
                String userName = String.valueOf(user.getUserName().charAt(0));
                ((AppCompatTextView) loginBinding3.secondary).setText(userName);
                // The activated state and the checkbox both mirror isSelected, so each rebind
                // resets them from the model rather than from whatever the recycled view last
                // showed.
                holder4.itemView.setActivated(user.isSelected());
                ((AppCompatCheckBox) loginBinding3.quaternary).setChecked(user.isSelected());
                // A new listener is built on each bind from this holder, its adapter and the
                // current user, so a recycled card never keeps the previous user's click handler.
                ActionClickListener3 listener = new ActionClickListener3(holder4, holder4.adapter, user, 6);
                CardView btnUserListDialogItem2 = (CardView) loginBinding3.root;
                btnUserListDialogItem2.setOnClickListener(listener);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0: {
                switch (viewType) {
                    case 0: {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        Integer num3 = R.layout.history_item;
                        View itemView = inflater.inflate(num3.intValue(), viewGroup, false);
                        int id;
                        // Each lookup assigns id before its null check. Breaking out of the
                        // labelled block therefore leaves id holding the ID of the first missing
                        // view, which the message below reports.
                        missing: {
                            // The guideline, ticket label, main layout, open price and type amount
                            // views must exist in the layout, even though only the other views are
                            // passed to the binding.
                            if ((Guideline) ViewBindings.findChildViewById(itemView, id = R.id.center_guideline) == null) break missing;
                            ConstraintLayout clParent = (ConstraintLayout) ViewBindings.findChildViewById(itemView, id = R.id.cl_parent);
                            if (clParent == null) break missing;
                            TextView labelComm = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.label_comm);
                            if (labelComm == null) break missing;
                            TextView labelRefPrice = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.label_ref_price);
                            if (labelRefPrice == null) break missing;
                            TextView labelSl = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.label_sl);
                            if (labelSl == null) break missing;
                            if ((TextView) ViewBindings.findChildViewById(itemView, id = R.id.label_ticket) == null) break missing;
                            TextView labelTp = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.label_tp);
                            if (labelTp == null) break missing;
                            ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(itemView, id = R.id.layout_bottom);
                            if (layoutBottom == null) break missing;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView, id = R.id.layout_main) == null) break missing;
                            TextView tvComment = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_comment);
                            if (tvComment == null) break missing;
                            TextView tvCommission = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_commission);
                            if (tvCommission == null) break missing;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_name);
                            if (tvName == null) break missing;
                            if ((TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_openPrice) == null) break missing;
                            TextView tvOpenTime = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_openTime);
                            if (tvOpenTime == null) break missing;
                            TextView tvPl = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_pl);
                            if (tvPl == null) break missing;
                            TextView tvRefPrice = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_ref_price);
                            if (tvRefPrice == null) break missing;
                            TextView tvSl = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_sl);
                            if (tvSl == null) break missing;
                            TextView tvTicket = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_ticket);
                            if (tvTicket == null) break missing;
                            TextView tvTime = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_time);
                            if (tvTime == null) break missing;
                            TextView tvTp = (TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_tp);
                            if (tvTp == null) break missing;
                            if ((TextView) ViewBindings.findChildViewById(itemView, id = R.id.tv_typeAmount) == null) break missing;
                            // The root is cast to MaterialCardView, so the history_item layout's
                            // root must be that type, or this throws ClassCastException.
                            SummaryPanelBinding summaryPanelBinding = new SummaryPanelBinding((MaterialCardView) itemView, clParent,
                                    labelComm, labelRefPrice, labelSl, labelTp, layoutBottom, tvComment, tvCommission, tvName,
                                    tvOpenTime, tvPl, tvRefPrice, tvSl, tvTicket, tvTime, tvTp);
                            HistoryViewHolder2 holder = new HistoryViewHolder2(this, summaryPanelBinding);
                            return holder;
                        }
                        // getResourceName turns the remembered numeric id into its full resource
                        // name for the error message.
                        String resourceName = itemView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    case 1: {
                        LayoutInflater inflater2 = LayoutInflater.from(viewGroup.getContext());
                        Integer num2 = R.layout.history_summary;
                        View itemView2 = inflater2.inflate(num2.intValue(), viewGroup, false);
                        int id2;
                        missing: {
                            // All six row containers must exist. Only cl_commission is kept, and
                            // onBindViewHolder hides it when the server setting asks for that.
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_adjustment) == null) break missing;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_bonus) == null) break missing;
                            ConstraintLayout clCommission = (ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_commission);
                            if (clCommission == null) break missing;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_credit) == null) break missing;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_deposit) == null) break missing;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_profit) == null) break missing;
                            // The root cast comes after some lookups but before any binding is
                            // built, so a root of the wrong type throws ClassCastException rather
                            // than the missing-view message.
                            MaterialCardView root = (MaterialCardView) itemView2;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(itemView2, id2 = R.id.cl_withdrawal) == null) break missing;
                            TextView lblAdjustment = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_adjustment);
                            if (lblAdjustment == null) break missing;
                            TextView lblBonus = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_bonus);
                            if (lblBonus == null) break missing;
                            TextView lblCommission = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_commission);
                            if (lblCommission == null) break missing;
                            TextView lblCredit = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_credit);
                            if (lblCredit == null) break missing;
                            TextView lblDeposit = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_deposit);
                            if (lblDeposit == null) break missing;
                            TextView lblProfit = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_profit);
                            if (lblProfit == null) break missing;
                            TextView lblWithdrawal = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.lbl_withdrawal);
                            if (lblWithdrawal == null) break missing;
                            TextView tvAdjustment = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_adjustment);
                            if (tvAdjustment == null) break missing;
                            TextView tvBonus = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_bonus);
                            if (tvBonus == null) break missing;
                            TextView tvCommission = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_commission);
                            if (tvCommission == null) break missing;
                            TextView tvCredit = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_credit);
                            if (tvCredit == null) break missing;
                            TextView tvDeposit = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_deposit);
                            if (tvDeposit == null) break missing;
                            TextView tvProfit = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_profit);
                            if (tvProfit == null) break missing;
                            TextView tvWithdrawal = (TextView) ViewBindings.findChildViewById(itemView2, id2 = R.id.tv_withdrawal);
                            if (tvWithdrawal == null) break missing;
                            LoginBinding loginBinding = new LoginBinding(root, clCommission, lblAdjustment, lblBonus,
                                    lblCommission, lblCredit, lblDeposit, lblProfit, lblWithdrawal, tvAdjustment, tvBonus,
                                    tvCommission, tvCredit, tvDeposit, tvProfit, tvWithdrawal);
                            HistorySummaryViewHolder holder2 = new HistorySummaryViewHolder(loginBinding);
                            return holder2;
                        }
                        String resourceName2 = itemView2.getResources().getResourceName(id2);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                    }
                    default: {
                        // Rejects any view type other than 0 and 1, the only two that
                        // getItemViewType returns for kind 0.
                        throw new IllegalArgumentException("Invalid view type");
                    }
                }
            }
            default: {
                // viewType is not consulted here; every user row uses the same layout.
                LayoutInflater inflater3 = LayoutInflater.from(viewGroup.getContext());
                Integer num = R.layout.fragment_user_list_dialog_item;
                View itemView3 = inflater3.inflate(num.intValue(), viewGroup, false);
                int id3;
                missing: {
                    AppCompatTextView nameTag = (AppCompatTextView) ViewBindings.findChildViewById(itemView3, id3 = R.id.nameTag);
                    if (nameTag == null) break missing;
                    // The name tag card must be present in the layout, although it is not kept in
                    // the binding.
                    if ((CardView) ViewBindings.findChildViewById(itemView3, id3 = R.id.nameTag_card) == null) break missing;
                    AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(itemView3, id3 = R.id.tv_userName);
                    if (tvUserName == null) break missing;
                    AppCompatCheckBox userChecked = (AppCompatCheckBox) ViewBindings.findChildViewById(itemView3, id3 = R.id.userChecked);
                    if (userChecked == null) break missing;
                    // The CardView cast on the root matches onBindViewHolder, which sets its click
                    // listener on this root.
                    DialogBinding dialogBinding = new DialogBinding((CardView) itemView3, nameTag, tvUserName, userChecked, 15);
                    ItemBinding itemBinding = new ItemBinding(this, dialogBinding);
                    return itemBinding;
                }
                String resourceName3 = itemView3.getResources().getResourceName(id3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            }
        }
    }

    /**
     * Stores the mode string, then refills items in place rather than replacing the list. While
     * visibleItems is still the same object it sees the new rows, and notifyDataSetChanged redraws
     * every row, including the summary header.
     */
    public void setData(String str, List list) {
        this.mode = str;
        ArrayList arrayList = this.items;
        // Because the list is cleared before addAll, passing items itself as list would leave it
        // empty.
        arrayList.clear();
        arrayList.addAll((Collection) list);
        Log.e("histories.size", "setData: histories.size " + arrayList.size());
        notifyDataSetChanged();
    }
}
