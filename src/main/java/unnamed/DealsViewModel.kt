package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.global.DealsItemType
import com.lanredor.arktrader.data.model.Trade

/**
 * The rows of the deals screen, rebuilt whenever TradeManager publishes positions or orders: a
 * position header and the positions, an order header and the orders (entry orders, then SL/TP
 * orders; each section only when it has rows), and the footer.
 */
class DealsViewModel : ViewModel() {
    val dealItems = MediatorLiveData<ArrayList<Trade>>()

    init {
        dealItems.addSource(TradeManager.positionsFlow) { rebuild() }
        dealItems.addSource(TradeManager.ordersFlow) { rebuild() }
        dealItems.addSource(TradeManager.managedOrdersFlow) { rebuild() }
    }

    private fun rebuild() {
        val positions = TradeManager.positionsFlow.value.orEmpty()
        val orders = TradeManager.ordersFlow.value.orEmpty() + TradeManager.managedOrdersFlow.value.orEmpty()
        val items = ArrayList<Trade>()
        if (positions.isNotEmpty()) {
            items.add(Trade(itemType = DealsItemType.TYPE_POSITION_HEADER))
            items.addAll(positions)
        }
        if (orders.isNotEmpty()) {
            items.add(Trade(itemType = DealsItemType.TYPE_ORDER_HEADER))
            items.addAll(orders)
        }
        items.add(Trade(itemType = DealsItemType.TYPE_FOOTER))
        dealItems.value = items
    }
}
