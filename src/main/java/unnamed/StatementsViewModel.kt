package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.History

/** State of the account statement screen (StatementFragment): the page to show and whether it is loading. */
class StatementsViewModel : ViewModel() {
    /** Each new value is loaded into the statement WebView. */
    val urlLiveData = MutableLiveData<String>()

    /** Shows or hides the statement's progress bar. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** The classic statement as one HTML page (AccountStatementCallback mode 0); each value is shown. */
    @JvmField
    val statement = MutableLiveData<String>()

    /** Why the last statement load failed (AccountStatementCallback.onError). */
    @JvmField
    val errorMessage = MutableLiveData<String?>()

    /** The histories of the period being rendered, kept between the two steps of AccountStatementCallback. */
    @JvmField
    var histories: ArrayList<History> = ArrayList()

    /**
     * Loads the classic statement of a period (from and to as yyyy-MM-dd HH:mm:ss): the history of
     * the period first, then the account's standing; AccountStatementCallback renders the page from
     * both into [statement].
     */
    fun loadStatement(from: String, to: String) {
        loadingLiveData.value = true
        HistoryCache.loadHistories(from, to, AccountStatementCallback(this, from, to, 1))
    }
}
