package unnamed

import com.lanredor.arktrader.data.model.response.ClosePositionResponse
import com.lanredor.arktrader.data.model.response.OpenHistoryResponse
import retrofit2.Call

/** The trade book's two report calls in flight; each request replaces the one before. */
object ReportCalls {
    lateinit var openHistoryCall: Call<OpenHistoryResponse>
    lateinit var closedPositionHistoryCall: Call<ClosePositionResponse>
}
