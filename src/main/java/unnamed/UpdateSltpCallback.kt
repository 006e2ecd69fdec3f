package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.DataModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to editing an SL/TP order with form. Only 200 and 201 count as success; TradeManager.callback (if any) is then told the
 * server's messages. Other answers and failures are shown as errors, and
 * the listener is told when the alert closes.
 */
class UpdateSltpCallback(val form: DataModel.UpdateSltpForm) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.code() == 200 || response.code() == 201) {
            TradeManager.callback?.onMessage(response.body()?.message ?: "")
        } else {
            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), TradeManager.callback)
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        AppContext.AppSession.getInstance().handleError(t, TradeManager.callback)
    }
}
