package unnamed

import android.app.Dialog
import android.view.View
import com.lanredor.arktrader.data.global.ActionType
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment

/**
 * The actions of a pending order's pop-up: the pop-up closes, then action 0 cancels the order, 1
 * opens it for modification and 2 executes it at market.
 */
class OrderClickListener(
    @JvmField val dialog: Dialog,
    @JvmField val trade: Trade,
    @JvmField val fragment: DealsFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (action) {
            0 -> {
                fragment.orders.clear()
                fragment.orders.add(trade)
                fragment.cancelOrders()
            }
            1 -> fragment.openTradeScreen(ActionType.UPDATE_ENTRY.value, trade)
            else -> fragment.openTradeScreen(ActionType.NEW_TRADE.value, trade)
        }
    }
}
