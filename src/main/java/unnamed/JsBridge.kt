package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.fragment.ChartFragment
import org.json.JSONObject

/**
 * The chart page's window.Android on the chart screen: the same page calls as ChartBridge (the GCC
 * board's variant), answered for [fragment]. Candles come back through ApiCallback type 0 (into
 * CandleCache), then MultiPurposeHelper kind 16 posts them to the page.
 */
class JsBridge(val fragment: ChartFragment, val context: Context) {

    @JavascriptInterface
    fun getLiveData(interval: String, symbolInfo: String, beforeDate: String, noOfCandles: Long) {
        if (interval != fragment.selectedInterval || !ChartRequests.symbolName.equals(symbolInfo.replace("%20", " ", true), true)) return
        val formattedDate = fragment.formatDateTime(fragment.parseServerDate(beforeDate))
        ChartRequests.loadChart(ChartRequests.requestSource, fragment.toChartInterval(interval), formattedDate, noOfCandles, true, candleListener())
    }

    @JavascriptInterface
    fun getNewTickData(currencyId: String) {
        // The id arrives as text and may be a decimal; an unknown id falls back to the default symbol.
        val symbol: Symbol = currencyId.toDoubleOrNull()?.let { SymbolRepository.findSymbol(it.toInt()) }
            ?: ChartRequests.selectedSymbol ?: Symbol()
        val bid = JSONObject.quote(symbol.bid.toString())
        fragment.binding.webView.post { fragment.binding.webView.evaluateJavascript("postNewTickData($bid);", null) }
    }

    @JavascriptInterface
    fun showToast(toast: String) {
        fragment.binding.webView.post { Toast.makeText(context, toast, Toast.LENGTH_SHORT).show() }
    }

    @JavascriptInterface
    fun onChartDragged(interval: String, symbolInfo: String, beforeDate: String, noOfCandles: Long) {
        val formattedDate = fragment.formatDateTime(fragment.parseServerDate(beforeDate))
        ChartRequests.setSymbolName(symbolInfo.replace("%20", " ", true))
        fragment.selectedInterval = interval
        ChartRequests.loadChart(ChartRequests.requestSource, fragment.toChartInterval(interval), formattedDate, noOfCandles, true, candleListener())
    }

    /**
     * Loads the candles into CandleCache and hands them to the page, then shows the prices of the
     * chosen symbol (its id, as text, for kind 16); failures go to the shared handler.
     */
    private fun candleListener() = ApiCallback(MultiPurposeHelper(16, ChartRequests.selectedSymbolId, fragment), 0)
}
