package unnamed

import com.lanredor.arktrader.view.fragment.ChartFragment

/**
 * Run on the UI thread after a live tick of the chart's symbol (DispatchObserver kind 4): the
 * chart screen's trade panel shows the new prices. bid is the tick's bid as text.
 */
class ChartIntervalSetter(val fragment: ChartFragment, val bid: String, val kind: Int) : Runnable {
    override fun run() {
        val id = ChartRequests.selectedSymbolId.toIntOrNull() ?: return
        fragment.updatePrices(id)
    }
}
