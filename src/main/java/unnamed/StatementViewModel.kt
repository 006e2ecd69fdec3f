package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.History

/**
 * HistoryStatementFragment's state: whether a load runs, the histories of the last load, and the
 * message of a failed load. HistoryCache reports through MultiCallbackAdapter kind 10.
 */
class StatementViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val historyData = MutableLiveData<List<History>?>()
    val resultData = MutableLiveData<String?>()
}
