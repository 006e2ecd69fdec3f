package unnamed

import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem

/**
 * One trade book load: the open positions (first) and the closed positions (second) arrive by
 * two calls; each HistoryCallback records its part here under the state's lock, and
 * TradeBookViewModel.deliverTradeBook merges them once both have loaded.
 */
class TradeBookState {
    @JvmField var firstItems: List<TradeBookDisplayItem> = emptyList()
    @JvmField var secondItems: List<TradeBookDisplayItem> = emptyList()
    @JvmField var firstLoaded = false
    @JvmField var secondLoaded = false
    @JvmField var firstSucceeded = false
    @JvmField var secondSucceeded = false
    @JvmField var delivered = false
    @JvmField var error: Throwable? = null
}
