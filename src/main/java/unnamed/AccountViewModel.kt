/*
 * Publishes the account's financial standing as LiveData; the observer is registered under the
 * GetFS key at construction and unregistered in onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.FinancialStanding

/** The account's financial standing; refreshed whenever it arrives (event GetFS). */
class AccountViewModel : ViewModel() {
    val standing = MutableLiveData<FinancialStanding>()
    private val observer = DispatchObserver(this, 1)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.GetFS", observer)
    }

    fun refresh() {
        // postValue works from any thread; observers receive the value later on the main thread.
        standing.postValue(MarginCalculator.currentStanding)
    }

    override fun onCleared() {
        AnalyticsTracker.unregister("com.lanredor.arktrader.GetFS", observer)
    }
}
