package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.GetTradesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a TradeManager list request; index 16 is the entry orders (getEntryOrders), which
 * replace TradeManager.entryOrders, each with its loaded symbol, and are published. Only 200 and
 * 201 count as success.
 */
class IndexedCallback<T>(val index: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.code() == 200 || response.code() == 201) {
            val orders = (response.body() as GetTradesResponse?)?.data.orEmpty().map { it.withLoadedSymbol() }
            TradeManager.entryOrders.clear()
            TradeManager.entryOrders.addAll(orders)
            TradeManager.ordersFlow.postValue(ArrayList(TradeManager.entryOrders))
        } else {
            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), null)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        AppContext.AppSession.getInstance().handleError(t, null)
    }
}
