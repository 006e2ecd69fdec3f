package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.History

/**
 * The trade history screen's state. A load goes through HistoryCache; when it ends, [refresh]
 * republishes the cached histories (DispatchObserver kind 5 calls it too).
 */
class HistoryViewModel : ViewModel(), ApiCallback2 {
    val historyData = MutableLiveData<List<History>?>()
    val isLoading = MutableLiveData<Boolean>()

    fun load(from: String, to: String) {
        isLoading.postValue(true)
        HistoryCache.loadHistories(from, to, this)
    }

    fun refresh() {
        historyData.postValue(ArrayList(HistoryCache.histories))
    }

    override fun onMessage(message: String) {
        isLoading.postValue(false)
        refresh()
    }

    override fun onError(t: Throwable) {
        isLoading.postValue(false)
    }
}
