package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.CloseByHedgeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to closing positions by hedge. Only 200 and 201 count as success; TradeManager.callback (if any) is then told the
 * server's messages. Other answers and failures are shown as errors, and
 * the listener is told when the alert closes.
 */
class CloseByHedgeCallback : Callback<CloseByHedgeResponse> {
    override fun onResponse(call: Call<CloseByHedgeResponse>, response: Response<CloseByHedgeResponse>) {
        if (response.code() == 200 || response.code() == 201) {
            TradeManager.callback?.onMessage(TradeManager.collectMessages(response.body()?.data.orEmpty()))
        } else {
            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), TradeManager.callback)
        }
    }

    override fun onFailure(call: Call<CloseByHedgeResponse>, t: Throwable) {
        AppContext.AppSession.getInstance().handleError(t, TradeManager.callback)
    }
}
