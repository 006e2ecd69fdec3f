/*
 * Shows a trade book in a RecyclerView as a flat list of row objects built from display items.
 * rebuildRows derives the rows from items, grouped and expandedKeys; getItemViewType then maps
 * each row class to a view type, onCreateViewHolder inflates and checks the matching layout, and
 * onBindViewHolder fills it. Grouped mode gathers trades by ticket into header, trade and summary
 * rows, while flat mode puts one overall summary before all trades. Changes to items, grouped or
 * expandedKeys take effect only after rebuildRows runs, since the count and binding read only
 * rows.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.PosType;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem;
import com.lanredor.arktrader.data.model.report.TradeBookSummary;
import com.lanredor.arktrader.data.model.report.TradeBookType;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TradeBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source trade entries; rebuildRows casts each one to TradeBookDisplayItem, so any other
     * element type throws a ClassCastException there.
     */
    public List items;
    /**
     * Selects grouped layout when true (the default) and flat layout when false.
     */
    public boolean grouped;
    /**
     * Group keys whose groups render collapsed: a key found here yields a header with expanded
     * false and no trade or summary rows. rebuildRows prunes keys that no longer match a group.
     */
    public final LinkedHashSet expandedKeys;
    /**
     * Current rows, always a List of TradeBookRow; adapter positions index straight into it, and
     * it starts as the same empty list as items.
     */
    public Object rows;

    public TradeBookAdapter() {
        EmptyList items = EmptyList.INSTANCE;
        this.items = items;
        this.grouped = true;
        this.expandedKeys = new LinkedHashSet();
        this.rows = items;
    }

    @Override
    public final int getItemCount() {
        // Counts rows, not items, so headers and summaries are included.
        return ((List) this.rows).size();
    }

    /**
     * Rebuilds rows from the current inputs and refreshes the whole list. Example in grouped mode:
     * A has open ticket 5, B has ticket 5 and no open ticket, and C has neither id, at index 2.
     * They give two groups, one for ticket 5 holding A and B and one keyed from index 2. That
     * makes seven rows: header, A, B, summary, header, C, summary. With the ticket-5 key
     * collapsed, the result is four rows.
     */
    public final void rebuildRows() {
        List rows;
        if (this.grouped) {
            // Insertion order keeps groups in the order their first trade appears in items.
            LinkedHashMap map = new LinkedHashMap();
            int index = 0;
            for (Object element : this.items) {
                int nextIndex = index + 1;
                // Guards against the int counter wrapping past Integer.MAX_VALUE on very long
                // inputs.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TradeBookDisplayItem item = (TradeBookDisplayItem) element;
                Long openTicketId = item.getOpenTicketId();
                // Grouping prefers the open ticket id and falls back to the trade's own ticket id;
                // either way the key is built from that id with the ticket- prefix.
                if (openTicketId == null) {
                    openTicketId = item.getTicketId();
                }
                String prefixedId;
                // Trades with neither id get a key from their list index, so each forms its own
                // one-trade group instead of all merging.
                if (openTicketId == null || (prefixedId = ApiUtils.prefixedId(openTicketId.longValue(), "ticket-")) == null) {
                    prefixedId = ApiUtils.prefixedIndex(index, "missing-ticket-");
                }
                Object group = map.get(prefixedId);
                // The first trade seen for a key creates the group; later trades with the same key
                // append to it in list order.
                if (group == null) {
                    group = new TradeGroup(prefixedId, openTicketId);
                    map.put(prefixedId, group);
                }
                ((TradeGroup) group).items.add(item);
                index = nextIndex;
            }
            LinkedHashSet keys = this.expandedKeys;
            Set keySet = map.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
            // Forgets collapse state for keys with no group in this rebuild, so a group that later
            // reappears under the same key starts expanded.
            keys.retainAll(keySet);
            ListBuilder listBuilder = new ListBuilder(10);
            Collection values = map.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            Iterator groupIterator = values.iterator();
            while (groupIterator.hasNext()) {
                TradeGroup tradeGroup = (TradeGroup) groupIterator.next();
                boolean contains = keys.contains(tradeGroup.key);
                // Each group always gets a header, and its flag is the opposite of membership in
                // expandedKeys.
                listBuilder.add(new GroupHeaderRow(tradeGroup.key, tradeGroup.ticketId, !contains));
                if (!contains) {
                    List groupItems = tradeGroup.items;
                    Iterator itemIterator = groupItems.iterator();
                    while (itemIterator.hasNext()) {
                        listBuilder.add(new TradeItemRow((TradeBookDisplayItem) itemIterator.next()));
                    }
                    // The summary follows the group's trades and is computed only from them.
                    listBuilder.add(new GroupSummaryRow(TradeBookSummary.Companion.from(groupItems)));
                }
            }
            rows = listBuilder.build();
        } else {
            ListBuilder listBuilder = new ListBuilder(10);
            // Flat mode has no headers: one summary over all items comes first, then every trade
            // in list order. Collapse state is ignored here, and expandedKeys is left untouched.
            listBuilder.add(new OverallSummaryRow(TradeBookSummary.Companion.from(this.items)));
            Iterator itemIterator = this.items.iterator();
            while (itemIterator.hasNext()) {
                listBuilder.add(new TradeItemRow((TradeBookDisplayItem) itemIterator.next()));
            }
            rows = listBuilder.build();
        }
        this.rows = rows;
        // Full refresh, because the row count and row types can change in any way.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder class must match the row, which onCreateViewHolder ensures through
        // getItemViewType; a mismatch would fail these casts.
        TradeBookRow tradeBookRow = (TradeBookRow) ((List) this.rows).get(position);
        if (tradeBookRow instanceof OverallSummaryRow) {
            OverallSummaryHolder overallSummaryHolder = (OverallSummaryHolder) holder;
            TradeBookSummary tradeBookSummary = ((OverallSummaryRow) tradeBookRow).summary;
            Intrinsics.checkNotNullParameter(tradeBookSummary, "summary");
            ItemViewHolder itemViewHolder = overallSummaryHolder.binding;
            // The label shows premium or commission depending on the current server's setting,
            // read again at every bind.
            itemViewHolder.tvCommissionLabel.setText(AppUtils.getAppContext().getString(ServerRepository.Companion.getCurrentServer().getCommissionAsPremium() ? R.string.trade_book_premium : R.string.trade_book_commission));
            AppContext appSession = AppContext.AppSession.getInstance();
            // Overall totals go through BigDecimal.valueOf before formatting and are not tinted,
            // unlike group summaries below.
            itemViewHolder.tvProfitLoss.setText(appSession.formatAmount(BigDecimal.valueOf(tradeBookSummary.getProfitLoss()), null));
            itemViewHolder.tvCommission.setText(appSession.formatAmount(BigDecimal.valueOf(tradeBookSummary.getCommission()), null));
            itemViewHolder.tvNet.setText(appSession.formatAmount(BigDecimal.valueOf(tradeBookSummary.getNet()), null));
            return;
        }
        if (tradeBookRow instanceof GroupHeaderRow) {
            BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
            GroupHeaderRow groupHeaderRow = (GroupHeaderRow) tradeBookRow;
            // A handler for header taps, bound to this adapter and the tapped row, is wired to the
            // whole header below.
            RowActionHandler rowActionHandler = new RowActionHandler(3, this, groupHeaderRow);
            Intrinsics.checkNotNullParameter(groupHeaderRow, "item");
            StatementsBinding statementsBinding = bindingViewHolder.binding;
            TextView ticketView = (TextView) statementsBinding.secondView;
            Number ticketId = groupHeaderRow.ticketId;
            String ticketText;
            // Falls back to #--- when the group has no ticket id, as for groups keyed by list
            // index.
            if (ticketId == null || (ticketText = ApiUtils.prefixedId(ticketId.longValue(), "#")) == null) {
                ticketText = "#---";
            }
            ticketView.setText(ticketText);
            // The chevron stays at 0 degrees for an expanded group and turns to -90 degrees for a
            // collapsed one.
            float rotation = groupHeaderRow.expanded ? 0.0f : -90.0f;
            ImageView imageView = (ImageView) statementsBinding.firstView;
            imageView.setRotation(rotation);
            ActionClickListener2 actionClickListener = new ActionClickListener2(rowActionHandler, 18);
            ConstraintLayout constraintLayout = (ConstraintLayout) statementsBinding.root;
            // The listener is set on every bind, replacing the one from whatever row this holder
            // showed before.
            constraintLayout.setOnClickListener(actionClickListener);
            return;
        }
        if (tradeBookRow instanceof GroupSummaryRow) {
            GroupSummaryHolder groupSummaryHolder = (GroupSummaryHolder) holder;
            TradeBookSummary tradeBookSummary = ((GroupSummaryRow) tradeBookRow).summary;
            Intrinsics.checkNotNullParameter(tradeBookSummary, "summary");
            ItemViewHolder itemViewHolder = groupSummaryHolder.binding;
            itemViewHolder.tvCommissionLabel.setText(AppUtils.getAppContext().getString(ServerRepository.Companion.getCurrentServer().getCommissionAsPremium() ? R.string.trade_book_premium : R.string.trade_book_commission));
            AppContext appSession = AppContext.AppSession.getInstance();
            // Group totals are passed to formatAmount directly, and each value is tinted by
            // ParcelWriter.profitLossColor from its own amount.
            itemViewHolder.tvProfitLoss.setText(appSession.formatAmount(tradeBookSummary.getProfitLoss(), null));
            itemViewHolder.tvCommission.setText(appSession.formatAmount(tradeBookSummary.getCommission(), null));
            itemViewHolder.tvNet.setText(appSession.formatAmount(tradeBookSummary.getNet(), null));
            double profitLoss = tradeBookSummary.getProfitLoss();
            LinearLayout linearLayout = itemViewHolder.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
            itemViewHolder.tvProfitLoss.setTextColor(ParcelWriter.profitLossColor(profitLoss, linearLayout));
            itemViewHolder.tvCommission.setTextColor(ParcelWriter.profitLossColor(tradeBookSummary.getCommission(), linearLayout));
            itemViewHolder.tvNet.setTextColor(ParcelWriter.profitLossColor(tradeBookSummary.getNet(), linearLayout));
            return;
        }
        // TradeItemRow is the only row kind left; any other TradeBookRow class fails here rather
        // than being skipped.
        if (!(tradeBookRow instanceof TradeItemRow)) {
            throw new NoWhenBranchMatchedException();
        }
        TradeItemHolder tradeItemHolder = (TradeItemHolder) holder;
        TradeBookDisplayItem tradeBookDisplayItem = ((TradeItemRow) tradeBookRow).item;
        BottomSheetCallback bottomSheetCallback = new BottomSheetCallback((TradeItemRow) tradeBookRow, holder, this, 1);
        Intrinsics.checkNotNullParameter(tradeBookDisplayItem, "item");
        TradeItemBinding tradeItemBinding = tradeItemHolder.binding;
        TextView nameView = (TextView) tradeItemBinding.tvName;
        Context appContext = AppUtils.getAppContext();
        // Open trades read as in, and all other book types as out.
        String direction = tradeBookDisplayItem.getTradeBookType() == TradeBookType.OPEN ? appContext.getString(R.string.trade_book_in) : appContext.getString(R.string.trade_book_out);
        Intrinsics.checkNotNullExpressionValue(direction, "getString(...)");
        Integer posType = tradeBookDisplayItem.getPosType();
        // The position type shows as the Buy or Sell string, as its raw number for other values,
        // or as empty when absent.
        String posTypeText = (posType != null && posType.intValue() == PosType.BUY.getValue()) ? AppUtils.getAppContext().getString(R.string.trade_Buy) : (posType != null && posType.intValue() == PosType.SELL.getValue()) ? AppUtils.getAppContext().getString(R.string.trade_Sell) : posType != null ? posType.toString() : null;
        if (posTypeText == null) {
            posTypeText = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tradeItemHolder.colored(R.color.color_text, tradeBookDisplayItem.getCurrencyName() + ", "));
        // ApiUtils.concatFive joins the parts in order: type, ' (', direction, ') ', formatted
        // amount.
        String concatParts = ApiUtils.concatFive(posTypeText, " (", direction, ") ", AppContext.AppSession.getInstance().formatAmount(tradeBookDisplayItem.getAmount(), null));
        Integer colorPosType = tradeBookDisplayItem.getPosType();
        // The first span uses plain text colour; the second is red for sell, light blue for buy
        // and text colour otherwise. For a buy trade of currency X, the line reads X, then Buy,
        // the direction in brackets and the formatted amount.
        spannableStringBuilder.append(tradeItemHolder.colored((colorPosType == null || colorPosType.intValue() != PosType.SELL.getValue()) ? (colorPosType == null || colorPosType.intValue() != PosType.BUY.getValue()) ? R.color.color_text : R.color.light_blue : R.color.color_red_price, concatParts));
        nameView.setText(spannableStringBuilder);
        String formattedDateTime = tradeBookDisplayItem.getFormattedDateTime();
        if (StringsKt.isBlank(formattedDateTime)) {
            formattedDateTime = "---";
        }
        tradeItemBinding.tvOpenTime.setText(formattedDateTime);
        ((TextView) tradeItemBinding.tvPl).setVisibility(tradeBookDisplayItem.getTradeBookType() == TradeBookType.OPEN ? View.GONE : View.VISIBLE);
        // P/L text and colour are set even for open-type entries, whose P/L view was just hidden,
        // so a reused holder stays current when it is shown again.
        TextView plView = (TextView) tradeItemBinding.tvPl;
        AppContext context = AppContext.AppSession.getInstance();
        BigDecimal pnlValue = BigDecimal.valueOf(tradeBookDisplayItem.getPnl());
        Intrinsics.checkNotNullExpressionValue(pnlValue, "valueOf(...)");
        plView.setText(context.formatAmount(pnlValue, null));
        double pnl = tradeBookDisplayItem.getPnl();
        View root = tradeItemBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        plView.setTextColor(ParcelWriter.profitLossColor(pnl, root));
        // The detail area follows the item's own expanded flag, which is separate from group
        // collapse state.
        tradeItemBinding.layoutBottom.setVisibility(tradeBookDisplayItem.isExpanded() ? View.VISIBLE : View.GONE);
        // A blank comment hides the line, though the formatted comment text is still assigned.
        tradeItemBinding.tvComment.setVisibility(StringsKt.isBlank(tradeBookDisplayItem.getComment()) ? View.GONE : View.VISIBLE);
        tradeItemBinding.tvComment.setText(AppUtils.getAppContext().getString(R.string.trade_book_comment, tradeBookDisplayItem.getComment()));
        // A missing position currency id looks up -1; no symbol, or a blank formatted price, shows
        // ---.
        Symbol symbol = SymbolRepository.findSymbol(tradeBookDisplayItem.getPosCurrencyId() != null ? tradeBookDisplayItem.getPosCurrencyId().intValue() : -1);
        String formatPrice = symbol != null ? symbol.formatPrice(tradeBookDisplayItem.getPrice()) : null;
        if (formatPrice == null || StringsKt.isBlank(formatPrice)) {
            formatPrice = "---";
        }
        ((TextView) tradeItemBinding.tvPrice).setText(formatPrice);
        // The symbol is looked up again with the same id as for the price.
        Symbol symbol2 = SymbolRepository.findSymbol(tradeBookDisplayItem.getPosCurrencyId() != null ? tradeBookDisplayItem.getPosCurrencyId().intValue() : -1);
        // The parent script is the name of the symbol's parent symbol, or --- if either lookup
        // finds nothing.
        Symbol parentSymbol = symbol2 != null ? SymbolRepository.findSymbol(symbol2.getParentId()) : null;
        String name = parentSymbol != null ? parentSymbol.getName() : null;
        if (name == null) {
            name = "---";
        }
        tradeItemBinding.tvParentScript.setText(name);
        // The commission label follows the same server premium setting as the summary labels.
        if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
            posTypeText = AppUtils.getAppContext().getString(R.string.trade_book_premium_label);
        } else {
            posTypeText = AppUtils.getAppContext().getString(R.string.trade_book_commission_label);
        }
        ((TextView) tradeItemBinding.labelComm).setText(posTypeText);
        // Commission is shown negated, so a commission of 2.5 is formatted from -2.5.
        AppContext appSession = AppContext.AppSession.getInstance();
        ((TextView) tradeItemBinding.tvCommission).setText(appSession.formatAmount(-tradeBookDisplayItem.getCommission(), null));
        Long ticketId = tradeBookDisplayItem.getTicketId();
        Long openTicketId = tradeBookDisplayItem.getOpenTicketId();
        String ticketText = ticketId != null ? ticketId.toString() : null;
        if (ticketText == null) {
            ticketText = "---";
        }
        // The open ticket is appended only when both ids exist and differ: ticket 12 opened by 10
        // shows 12 (L: #10), while equal ids show just 12.
        if (ticketId != null && openTicketId != null && !ticketId.equals(openTicketId)) {
            ticketText = ticketText + " (L: #" + openTicketId + ")";
        }
        ((TextView) tradeItemBinding.tvTicket).setText(ticketText);
        // Tapping a trade row runs the bottom-sheet callback built for this row, holder and
        // adapter.
        root.setOnClickListener(new ActionClickListener2(bottomSheetCallback, 19));
    }

    /**
     * Creates the holder for a view type from getItemViewType. Types 0, 1 and 3 are checked
     * explicitly, and every other value, including 2, gets the trade item layout. Each branch
     * inflates its layout without attaching it and looks up required children in a fixed order.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The overall summary layout needs four text views, and its root is cast to LinearLayout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_trade_book_overall_summary, parent, false);
            // missingId tracks the child currently being sought, so the exception names the first
            // one the layout lacks.
            int missingId = R.id.tv_commission;
            TextView tvCommission = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission);
            if (tvCommission != null) {
                missingId = R.id.tv_commission_label;
                TextView tvCommissionLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission_label);
                if (tvCommissionLabel != null) {
                    missingId = R.id.tv_net;
                    TextView tvNet = (TextView) ViewBindings.findChildViewById(view, R.id.tv_net);
                    if (tvNet != null) {
                        missingId = R.id.tv_profit_loss;
                        TextView tvProfitLoss = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_loss);
                        if (tvProfitLoss != null) {
                            return new OverallSummaryHolder(new ItemViewHolder((LinearLayout) view, tvCommission, tvCommissionLabel, tvNet, tvProfitLoss));
                        }
                    }
                }
            }
            // A layout missing a required child fails at once with its resource name, instead of
            // binding later against a null view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        if (viewType == 1) {
            // The header layout needs only the chevron and ticket views, and its root is cast to
            // ConstraintLayout.
            View view = inflater.inflate(R.layout.item_trade_book_group_header, parent, false);
            int missingId = R.id.iv_chevron;
            ImageView ivChevron = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_chevron);
            if (ivChevron != null) {
                missingId = R.id.tv_ticket;
                TextView tvTicket = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ticket);
                if (tvTicket != null) {
                    return new BindingViewHolder(new StatementsBinding((ConstraintLayout) view, ivChevron, tvTicket, 21));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        if (viewType == 3) {
            // The group summary uses its own layout but the same four-view binding as the overall
            // summary, so both share ItemViewHolder.
            View view = inflater.inflate(R.layout.item_trade_book_group_summary, parent, false);
            int missingId = R.id.tv_commission;
            TextView tvCommission = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission);
            if (tvCommission != null) {
                missingId = R.id.tv_commission_label;
                TextView tvCommissionLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission_label);
                if (tvCommissionLabel != null) {
                    missingId = R.id.tv_net;
                    TextView tvNet = (TextView) ViewBindings.findChildViewById(view, R.id.tv_net);
                    if (tvNet != null) {
                        missingId = R.id.tv_profit_loss;
                        TextView tvProfitLoss = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_loss);
                        if (tvProfitLoss != null) {
                            return new GroupSummaryHolder(new ItemViewHolder((LinearLayout) view, tvCommission, tvCommissionLabel, tvNet, tvProfitLoss));
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        View view = inflater.inflate(R.layout.item_trade_book, parent, false);
        int missingId = R.id.label_comm;
        TextView labelComm = (TextView) ViewBindings.findChildViewById(view, R.id.label_comm);
        if (labelComm != null) {
            missingId = R.id.label_ticket;
            // Some children, such as label_ticket and layout_main, are only checked for presence
            // and are not kept in the binding.
            if (((TextView) ViewBindings.findChildViewById(view, R.id.label_ticket)) != null) {
                missingId = R.id.layout_bottom;
                ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_bottom);
                if (layoutBottom != null) {
                    missingId = R.id.layout_main;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_main)) != null) {
                        missingId = R.id.row_parent_ticket;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.row_parent_ticket)) != null) {
                            missingId = R.id.row_price_commission;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.row_price_commission)) != null) {
                                missingId = R.id.tv_comment;
                                TextView tvComment = (TextView) ViewBindings.findChildViewById(view, R.id.tv_comment);
                                if (tvComment != null) {
                                    missingId = R.id.tv_commission;
                                    TextView tvCommission = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission);
                                    if (tvCommission != null) {
                                        missingId = R.id.tv_name;
                                        TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                        if (tvName != null) {
                                            missingId = R.id.tv_openPrice;
                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_openPrice)) != null) {
                                                missingId = R.id.tv_openTime;
                                                TextView tvOpenTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_openTime);
                                                if (tvOpenTime != null) {
                                                    missingId = R.id.tv_parent_script;
                                                    TextView tvParentScript = (TextView) ViewBindings.findChildViewById(view, R.id.tv_parent_script);
                                                    if (tvParentScript != null) {
                                                        missingId = R.id.tv_pl;
                                                        TextView tvPl = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pl);
                                                        if (tvPl != null) {
                                                            missingId = R.id.tv_price;
                                                            TextView tvPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_price);
                                                            if (tvPrice != null) {
                                                                missingId = R.id.tv_ticket;
                                                                TextView tvTicket = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ticket);
                                                                if (tvTicket != null) {
                                                                    // The last two checks set missingId after failing
                                                                    // rather than before, with the same result for the
                                                                    // exception message.
                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_time)) != null) {
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_typeAmount)) != null) {
                                                                            return new TradeItemHolder(new TradeItemBinding((ConstraintLayout) view, labelComm, layoutBottom, tvComment, tvCommission, tvName, tvOpenTime, tvParentScript, tvPl, tvPrice, tvTicket));
                                                                        }
                                                                        missingId = R.id.tv_typeAmount;
                                                                    } else {
                                                                        missingId = R.id.tv_time;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemViewType(int position) {
        // Maps each row class to the view type onCreateViewHolder expects: 0 overall summary, 1
        // group header, 2 trade, 3 group summary. An unknown row class throws.
        TradeBookRow tradeBookRow = (TradeBookRow) ((List) this.rows).get(position);
        if (tradeBookRow instanceof OverallSummaryRow) {
            return 0;
        }
        if (tradeBookRow instanceof GroupHeaderRow) {
            return 1;
        }
        if (tradeBookRow instanceof TradeItemRow) {
            return 2;
        }
        if (tradeBookRow instanceof GroupSummaryRow) {
            return 3;
        }
        throw new NoWhenBranchMatchedException();
    }
}
