package unnamed

import com.lanredor.arktrader.view.fragment.ChartFragment
import org.json.JSONObject

/**
 * Kind 0, run on the UI thread after a live tick of the chart's symbol (DispatchObserver kind 4):
 * the chart screen's trade panel shows the new prices; bid is the tick's bid as text. Kind 1,
 * posted by WebClient once the page has loaded: bid is the saved interval as the page's chart
 * resolution ("1", "5", "15", "30", "60", "240", "1D", "1W", "1M"), which the page's chart
 * (tvWidget) is switched to when it is ready.
 */
class ChartIntervalSetter(val fragment: ChartFragment, val bid: String, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val resolution = JSONObject.quote(bid)
            fragment.binding.webView.evaluateJavascript(
                "if(window.tvWidget){tvWidget.onChartReady(function(){tvWidget.activeChart().setResolution($resolution);});}",
                null
            )
            return
        }
        val id = ChartRequests.selectedSymbolId.toIntOrNull() ?: return
        fragment.updatePrices(id)
    }
}
