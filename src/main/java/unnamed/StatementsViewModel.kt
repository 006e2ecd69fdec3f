package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the account statement screen (StatementFragment): the page to show and whether it is loading. */
class StatementsViewModel : ViewModel() {
    /** Each new value is loaded into the statement WebView. */
    val urlLiveData = MutableLiveData<String>()

    /** Shows or hides the statement's progress bar. */
    val loadingLiveData = MutableLiveData<Boolean>()
}
