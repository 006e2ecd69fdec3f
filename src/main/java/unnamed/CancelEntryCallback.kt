package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.CancelOrderResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to cancelling the entry orders ids. On success (200 or 201) the orders leave
 * TradeManager's entry orders, which are published again, and the listener gets an empty message;
 * otherwise the error is shown and the listener is told when its alert closes.
 */
class CancelEntryCallback(val ids: List<Long>, val listener: ApiCallback2) : Callback<CancelOrderResponse> {
    override fun onResponse(call: Call<CancelOrderResponse>, response: Response<CancelOrderResponse>) {
        if (response.code() == 200 || response.code() == 201) {
            TradeManager.entryOrders.removeAll { it.orderId in ids }
            TradeManager.ordersFlow.postValue(ArrayList(TradeManager.entryOrders))
            listener.onMessage("")
        } else {
            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), listener)
        }
    }

    override fun onFailure(call: Call<CancelOrderResponse>, t: Throwable) {
        AppContext.AppSession.getInstance().handleError(t, listener)
    }
}
