package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.SoukItem

/**
 * The eSouq catalogue for SoukFragment: items gets the catalogue filtered by the chosen symbols
 * and sorted as the cart sorts. A "GetSoukItems" event (the catalogue and branches have loaded)
 * posts it again.
 */
class SoukViewModel : ViewModel() {
    @JvmField
    val items = MutableLiveData<List<SoukItem>>()

    private val observer = DispatchObserver(this, 8)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.GetSoukItems", observer)
    }

    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        items.postValue(SoukCart.getFilteredItems() as List<SoukItem>)
    }

    override fun onCleared() {
        AnalyticsTracker.unregister("com.lanredor.arktrader.GetSoukItems", observer)
    }
}
