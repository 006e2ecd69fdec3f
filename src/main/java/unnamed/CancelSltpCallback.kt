package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.CancelOrderResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to cancelling the SL/TP orders orderIds. On success (200 or 201) they leave
 * TradeManager.managedOrders, which are published again, and listener (if any) is told "".
 * Other answers and failures are shown as errors.
 */
class CancelSltpCallback(val orderIds: List<Long>, val listener: ApiCallback2?) : Callback<CancelOrderResponse> {
    override fun onResponse(call: Call<CancelOrderResponse>, response: Response<CancelOrderResponse>) {
        if (response.code() == 200 || response.code() == 201) {
            TradeManager.managedOrders.removeAll { it.orderId in orderIds }
            TradeManager.managedOrdersFlow.postValue(ArrayList(TradeManager.managedOrders))
            listener?.onMessage("")
        } else {
            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), listener)
        }
    }

    override fun onFailure(call: Call<CancelOrderResponse>, t: Throwable) {
        AppContext.AppSession.getInstance().handleError(t, listener)
    }
}
