package unnamed

import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import retrofit2.Call
import retrofit2.Callback

/**
 * What the chart page shows and the request loading its candles: the chosen symbol (id and name
 * as the page passes them), its last live tick, and the chart data call
 * (GET chart/api/v1/chart/chartData/{currencyId}).
 */
object ChartRequests {

    /** Id of the chosen symbol, as text ("" until one is chosen). */
    @JvmField
    var selectedSymbolId: String = ""

    /** Name of the chosen symbol. */
    @JvmField
    var symbolName: String = ""

    /** The chosen symbol, when it is in the catalogue; screens fall back on it. */
    @JvmField
    var selectedSymbol: Symbol? = null

    /**
     * The last live tick (the feed's JSON) that moved the chosen symbol's bid; "" before the first
     * one, and until then the chart screen does not follow ticks.
     */
    @JvmField
    var liveTickData: String = ""

    /** The running chart data request; a new load cancels it. */
    @JvmField
    var chartCall: Call<*>? = null

    /** The price side the candles are built from (the "type" query). */
    @JvmField
    var requestSource: String = "BID"

    /** The symbols the chart can show: the gateway's catalogue. */
    @JvmStatic
    fun getSymbols(): ArrayList<Symbol> = ArrayList(SymbolRepository.getSymbols())

    /** Chooses the symbol by name; its id follows when the catalogue has it. */
    @JvmStatic
    fun setSymbolName(name: String) {
        symbolName = name
        val symbol = getSymbols().firstOrNull { it.name.equals(name, ignoreCase = true) }
        if (symbol != null) {
            selectedSymbol = symbol
            selectedSymbolId = symbol.id.toString()
        }
    }

    /**
     * Loads candles of the chosen symbol: interval ("period"), candles before beforeDate
     * ("offsetDate"), count of them ("limit"), with or without the candle in progress.
     */
    @JvmStatic
    fun loadChart(type: String, interval: String, beforeDate: String, count: Long, includeCurrentCandle: Boolean, callback: Callback<*>) {
        chartCall?.cancel()
        val call = ApiService.api.getChartData(selectedSymbolId, type, interval, beforeDate, count, includeCurrentCandle)
        chartCall = call
        @Suppress("UNCHECKED_CAST")
        call.enqueue(callback as Callback<com.lanredor.arktrader.data.model.response.GetChartResponse>)
    }
}
