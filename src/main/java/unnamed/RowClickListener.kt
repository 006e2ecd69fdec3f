package unnamed

import com.lanredor.arktrader.data.global.ActionType
import android.view.View
import com.lanredor.arktrader.view.adapter.DealsAdapter
import com.osensetrader.osensetrader.R

/**
 * The action buttons revealed by swiping a deals row: kind 0 is close (sell for physical
 * accounts), kind 1 deliver, shown for physical positions with a comment. Both close the row
 * first. A position opens the order ticket to close it; an order is cancelled after confirmation.
 */
class RowClickListener(val holder: TradeViewHolder, val adapter: DealsAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val trade = holder.currentTrade ?: return
        holder.binding.swipeRow.animateClose(true)
        val fragment = adapter.itemListener
        if (trade.ticketID > 0) {
            fragment.openTradeScreen(ActionType.CLOSE_POSITION.value, trade)
        } else {
            fragment.showConfirmation(fragment.getString(R.string.cancel_order_confirm)) {
                fragment.orders.clear()
                fragment.orders.add(trade)
                fragment.cancelOrders()
            }
        }
    }
}
