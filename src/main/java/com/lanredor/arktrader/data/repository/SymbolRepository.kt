package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.response.GetSymbolsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiService
import unnamed.RedisConnectionManager

/**
 * The symbol catalogue of the trading gateway (its "currency" list). The Redis price feed updates
 * the same Symbol objects in place, so every screen reading them sees the live prices.
 */
object SymbolRepository {

    /** The request loading the catalogue while one is running; null otherwise. */
    @JvmField
    var activeCall: Call<*>? = null

    /** Drops the symbol request in flight, if any (the main screen stops or goes). */
    fun cancelRequests() {
        activeCall?.cancel()
        activeCall = null
    }

    @JvmField
    val symbols = ArrayList<Symbol>()

    /** Every loaded symbol, in the gateway's order. */
    @JvmStatic
    fun getSymbols(): List<Symbol> = symbols

    // The same catalogue under the other names the screens use
    @JvmStatic
    fun getAllSymbols(): List<Symbol> = getSymbols()
    @JvmStatic
    fun getCurrencies(): List<Symbol> = getSymbols()
    @JvmStatic
    fun currencySymbols(): List<Symbol> = getSymbols()

    /** The symbol with this id, or null when it is not in the catalogue. */
    @JvmStatic
    fun findSymbol(id: Int): Symbol? = symbols.firstOrNull { it.id == id }

    // The same lookup under the other name a caller uses
    @JvmStatic
    fun findSymbolById(id: Int): Symbol? = findSymbol(id)

    /**
     * The watchlist saved with the signed-in account ("id|id", the account's UnPwRealm.symbolIds),
     * or "" when the account is not saved.
     */
    @JvmStatic
    fun getSavedSymbolIds(): String =
        SymbolOrderRepository.findCredentials(AppContext.getInstance().userName)?.symbolIds ?: ""

    /**
     * Loads the catalogue from the gateway (with details; all symbols when scriptId is null) into
     * this list and into RedisConnectionManager.pending, where the price feed updates it, then asks
     * for the account's currency policy; callback runs once the symbols are loaded, or once the load
     * fails. A load already running is left to finish unless ignoreSingleThread; close1 cancels it
     * first. A failure is shown as a request error.
     */
    @JvmStatic
    fun loadSymbols(callback: (() -> Unit)?, close1: Boolean, ignoreSingleThread: Boolean, scriptId: Int?) {
        if (close1) activeCall?.cancel()
        else if (activeCall != null && !ignoreSingleThread) return
        val call = ApiService.api.getCurrencies(true, scriptId)
        activeCall = call
        call.enqueue(object : Callback<GetSymbolsResponse> {
            override fun onResponse(call: Call<GetSymbolsResponse>, response: Response<GetSymbolsResponse>) {
                activeCall = null
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    AppContext.getInstance().handleError(Throwable("HTTP " + response.code()), null)
                    callback?.invoke()
                    return
                }
                if (scriptId == null) symbols.clear()
                symbols.removeAll { loaded -> body.data.any { it.id == loaded.id } }
                symbols.addAll(body.data)
                synchronized(RedisConnectionManager.pending) {
                    body.data.forEach { RedisConnectionManager.pending[it.id.toString()] = it }
                }
                // The account's policy stays with reloaded symbols until its own reload answers.
                CurrencyPolicyRepository.applyPoliciesToSymbols()
                // The account's spreads, amounts and margins per symbol come with its policy.
                CurrencyPolicyRepository.loadPolicies()
                callback?.invoke()
            }

            override fun onFailure(call: Call<GetSymbolsResponse>, t: Throwable) {
                if (activeCall === call) activeCall = null
                if (call.isCanceled) return
                AppContext.getInstance().handleError(t, null)
                callback?.invoke()
            }
        })
    }

    /**
     * Loads the whole catalogue again for the home-screen widget, cancelling a load that runs;
     * callback runs once it is loaded or has failed.
     */
    @JvmStatic
    fun refresh(callback: () -> Unit) {
        loadSymbols(callback, true, true, null)
    }
}
