package unnamed

import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment

/**
 * An item of the orders header sheet: cancels the given orders (kind 0 all of them, 2 the entry
 * orders, 6 the SL/TP orders), which become the deals screen's order selection.
 */
class CancelOrdersAction(val fragment: DealsFragment, val orders: List<Trade>, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.orders.clear()
        fragment.orders.addAll(orders)
        fragment.cancelOrders()
    }
}
