package unnamed

import android.view.View
import com.lanredor.arktrader.view.adapter.DealsAdapter
import com.lanredor.arktrader.view.widget.SwipeableRowLayout

/**
 * What a deals row does when swiped or tapped. A tap expands or collapses the row's details. A row
 * that opens closes the other open rows and becomes the adapter's pending row (pendingText, its
 * trade key), which holds back list refreshes until it closes again. kind tells the rows using it
 * apart; flag is passed on by the holder.
 */
class RowSwipeListener(val holder: TradeViewHolder, val adapter: DealsAdapter, val kind: Int, val flag: Boolean) : SwipeListener {
    override fun onTap() {
        if (holder.bindingAdapterPosition == -1) return
        val trade = holder.currentTrade ?: return
        trade.isExpanded = !trade.isExpanded
        holder.binding.layoutBottom.visibility = if (trade.isExpanded) View.VISIBLE else View.GONE
        holder.binding.swipeRow.requestLayout()
    }

    override fun onOpening() {
        adapter.closeOtherRows(holder.binding.swipeRow as SwipeableRowLayout)
    }

    override fun onOpened() {
        val trade = holder.currentTrade ?: return
        adapter.pendingText = DealsAdapter.tradeKey(adapter, trade)
    }

    override fun onClosed() {
        val trade = holder.currentTrade ?: return
        if (adapter.pendingText == DealsAdapter.tradeKey(adapter, trade)) adapter.pendingText = null
    }
}
