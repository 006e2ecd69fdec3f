package unnamed

import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.response.GetHistoryResponse
import com.lanredor.arktrader.data.AppSession
import retrofit2.Call

/**
 * The account history of the last getUserHistory load. ApiCallback type 1 replaces [histories]
 * with the response's list (after setting symbols and dates) and then tells the caller's callback.
 */
object HistoryCache {
    @JvmField
    var histories: ArrayList<History> = ArrayList()

    /** The last getUserHistory call; a new load replaces it. */
    @JvmField
    var historyCall: Call<GetHistoryResponse>? = null

    /** Loads the user's history between from and to (yyyy-MM-dd HH:mm:ss), open positions included. */
    @JvmStatic
    fun loadHistories(from: String, to: String, callback: ApiCallback2) {
        val call = ApiService.api.getUserHistory(AppSession.getInstance().userId, from, to, true)
        historyCall = call
        @Suppress("UNCHECKED_CAST")
        call.enqueue(ApiCallback(callback, 1) as retrofit2.Callback<GetHistoryResponse>)
    }
}
