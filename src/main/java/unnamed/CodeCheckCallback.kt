package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.GetTradesResponse
import com.lanredor.arktrader.data.global.DealStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a request whose outcome a listener waits for. kind 0: the open positions (getTrades);
 * they replace TradeManager.positions with their symbols, get their SL/TP orders linked, are summed
 * into the session's net deals and are published (positionsFlow, event GetOpenPositions), then the
 * ApiCallback2 (if any) is told "". kind 1: a two-factor code check (enable2FA); the
 * ApiCallback2 (a DialogCallback) gets the server's message, or the failure.
 * Only 200 and 201 count as success; other answers are shown as errors.
 */
class CodeCheckCallback<T>(val listener: Any?, val kind: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.code() != 200 && response.code() != 201) {
            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), listener as ApiCallback2?)
            return
        }
        when (kind) {
            0 -> {
                // Each position gets its symbol (the loaded one, live with the prices) by its
                // posCurrencyId; one the account may not trade keeps the empty [NO PRIVILEGE] one.
                val trades = (response.body() as GetTradesResponse?)?.data.orEmpty()
                TradeManager.positions.clear()
                TradeManager.positions.addAll(trades.map { it.withLoadedSymbol() })
                TradeManager.linkManagedOrders()
                // One of the two lists is in: SL/TP orders that come after are linked on arrival.
                if (TradeManager.dealStatus == DealStatus.FETCHED_NOTHING) TradeManager.dealStatus = DealStatus.FETCHED_ONE
                TradeManager.lastUpdateTime = System.currentTimeMillis()
                AppContext.AppSession.getInstance().netDeals = NetDeal.fromPositions(TradeManager.positions)
                TradeManager.positionsFlow.postValue(ArrayList(TradeManager.positions))
                AnalyticsTracker.send("", "com.lanredor.arktrader.GetOpenPositions")
                (listener as ApiCallback2?)?.onMessage("")
            }
            else -> (listener as ApiCallback2).onMessage((response.body() as BaseResponse?)?.message ?: "")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            0 -> AppContext.AppSession.getInstance().handleError(t, listener as ApiCallback2?)
            else -> (listener as ApiCallback2).onError(t)
        }
    }
}
