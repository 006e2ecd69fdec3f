/*
 * Registers for the GetOpenPositions event for as long as the view model lives, and on each
 * refresh posts a copy of TradeManager's positions to observers.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.Trade

/** The open positions; refreshed whenever they arrive (event GetOpenPositions). */
class PositionsViewModel : ViewModel() {
    val positions = MutableLiveData<List<Trade>>()
    private val observer = DispatchObserver(this, 6)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.GetOpenPositions", observer)
    }

    fun refresh() {
        // The copy shields observers from later changes to TradeManager's list; postValue may be
        // called from any thread.
        positions.postValue(ArrayList(TradeManager.positions))
    }

    override fun onCleared() {
        // Removes the same observer instance that init registered.
        AnalyticsTracker.unregister("com.lanredor.arktrader.GetOpenPositions", observer)
    }
}
