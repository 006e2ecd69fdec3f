package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Symbol
import retrofit2.Call

/**
 * The symbol catalogue of the trading gateway (its "currency" list). The Redis price feed updates
 * the same Symbol objects in place, so every screen reading them sees the live prices.
 */
object SymbolRepository {

    /** The request loading the catalogue while one is running; null otherwise. */
    @JvmField
    var activeCall: Call<*>? = null

    private val symbols = ArrayList<Symbol>()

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
}
