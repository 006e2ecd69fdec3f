/*
 * Keeps a LiveData copy of TradeManager's entry orders and listens for the GetOrders event from
 * creation until the model is cleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.Trade

/** The pending (entry) orders; refreshed whenever they arrive (event GetOrders). */
class OrdersViewModel : ViewModel() {
    val orders = MutableLiveData<List<Trade>>()
    private val observer = DispatchObserver(this, 7)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.GetOrders", observer)
    }

    fun refresh() {
        // A copy is posted, so later changes to TradeManager's list reach observers only on the
        // next refresh.
        orders.postValue(ArrayList(TradeManager.entryOrders))
    }

    /**
     * The same observer instance registered in init must be passed here to end that registration.
     */
    override fun onCleared() {
        AnalyticsTracker.unregister("com.lanredor.arktrader.GetOrders", observer)
    }
}
