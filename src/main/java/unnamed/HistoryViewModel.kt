package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.History

/**
 * The trade history screen's state. A load goes through HistoryCache; when it ends, [refresh]
 * republishes the cached histories (DispatchObserver kind 5 calls it too). [filterState] holds the
 * history type filter: the ticks last applied (preference history_filter_new, "true|false|…" by
 * key 0 all, 1 to 5 the HistoryType values), all ticked until one is applied.
 */
class HistoryViewModel : ViewModel(), ApiCallback2 {
    val historyData = MutableLiveData<List<History>?>()
    val isLoading = MutableLiveData<Boolean>()

    @JvmField
    val filterState = FilterState().apply {
        val saved = AppUtils.getPrefs().pull("history_filter_new", "").split("|")
        for (key in 0..5) appliedFilters[key] = saved.getOrNull(key)?.toBooleanStrictOrNull() ?: true
    }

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
