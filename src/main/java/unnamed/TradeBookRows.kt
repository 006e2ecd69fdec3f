package unnamed

import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem
import com.lanredor.arktrader.data.model.report.TradeBookSummary

/** One row of the trade book list (TradeBookAdapter.rows); the row's class picks its view type. */
interface TradeBookRow

/** Flat mode's first row: the totals of every trade. */
class OverallSummaryRow(@JvmField val summary: TradeBookSummary) : TradeBookRow

/** Grouped mode: a group's header, with its ticket (null shows "#---") and whether it is open. */
class GroupHeaderRow(@JvmField val key: String, @JvmField val ticketId: Long?, @JvmField val expanded: Boolean) : TradeBookRow

/** One trade. */
class TradeItemRow(@JvmField val item: TradeBookDisplayItem) : TradeBookRow

/** Grouped mode: the totals of one group, after its trades. */
class GroupSummaryRow(@JvmField val summary: TradeBookSummary) : TradeBookRow

/** The trades of one opening ticket, gathered while the grouped rows are built. */
class TradeGroup(@JvmField val key: String, @JvmField val ticketId: Long?) {
    @JvmField
    val items: MutableList<TradeBookDisplayItem> = ArrayList()
}
