package unnamed

import androidx.lifecycle.viewModelScope
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.view.viewmodel.LoginHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The login history report's request (getLoginHistoryReport), run in the view model's scope: the
 * rows go to LoginHistoryViewModel.history, and the callback hears the outcome (an empty message
 * when it succeeded, else the server's or the failure's message).
 */
object LoginReportsDetailsViewModel {
    @JvmStatic
    fun getHistory(viewModel: LoginHistoryViewModel, from: String, toDate: String, callback: ErrorMessageListener) {
        viewModel.viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiService.api.getLoginHistoryReport(AppSession.getInstance().userId, from, toDate).execute()
                }
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.history as ListStateFlow<Any?>).setValue(body.loginData.orEmpty())
                    callback.showMessage("")
                } else {
                    callback.showMessage(body?.message ?: response.message())
                }
            } catch (e: Exception) {
                callback.showMessage(e.message ?: e.toString())
            }
        }
    }
}
