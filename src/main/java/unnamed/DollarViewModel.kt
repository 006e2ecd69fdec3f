package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.History

/**
 * DollarStatementFragment's state: whether a load runs, that an answer came, and the histories
 * (null after a failed load). HistoryCache reports to it directly.
 */
class DollarViewModel : ViewModel(), ApiCallback2 {
    val loading = MutableLiveData<Boolean>()
    val historyReceived = MutableLiveData<Boolean>()
    val history = MutableLiveData<List<History>?>()

    /** The history is published from HistoryCache once the load completes. */
    override fun onMessage(message: String) {
        historyReceived.postValue(true)
        history.postValue(ArrayList(HistoryCache.histories))
    }

    /** A failed load stops the progress and empties the shown list. */
    override fun onError(t: Throwable) {
        loading.postValue(false)
        history.postValue(null)
    }
}
