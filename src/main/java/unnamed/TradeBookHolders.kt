package unnamed

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem

/** Flat mode's totals row (item_trade_book_overall_summary). */
class OverallSummaryHolder(@JvmField val binding: ItemViewHolder) : RecyclerView.ViewHolder(binding.root)

/** A group's totals row (item_trade_book_group_summary). */
class GroupSummaryHolder(@JvmField val binding: ItemViewHolder) : RecyclerView.ViewHolder(binding.root)

/** One trade's row (item_trade_book). */
class TradeItemHolder(@JvmField val binding: TradeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The text in the given colour resource, for building the row's title. */
    fun colored(colorRes: Int, text: String): CharSequence {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(itemView.context.getColor(colorRes)), 0, span.length, 0)
        return span
    }
}

/**
 * Tapping a group header (kind 3, through ActionClickListener2 kind 18) opens or closes the
 * group: its key enters or leaves the adapter's set of hidden groups and the rows are rebuilt.
 */
class RowActionHandler(val kind: Int, val adapter: TradeBookAdapter, val row: GroupHeaderRow) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val hidden = adapter.expandedKeys as MutableSet<Any?>
        if (!hidden.remove(row.key)) hidden.add(row.key)
        adapter.rebuildRows()
    }
}

/**
 * Tapping a trade (kind 1, through ActionClickListener2 kind 19) shows or hides its detail lines:
 * the item's expanded flag flips and its row is bound again.
 */
class BottomSheetCallback(
    val row: TradeItemRow,
    val holder: RecyclerView.ViewHolder,
    val adapter: TradeBookAdapter,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val item: TradeBookDisplayItem = row.item
        item.isExpanded = !item.isExpanded
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position)
    }
}
