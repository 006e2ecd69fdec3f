package unnamed

import java.util.TimerTask

/**
 * Kind 1: loads the candles the chart page asked for through Android.getLiveData, the same request
 * ChartBridge.onChartDragged makes; the answer goes back to the bridge.
 */
class DelayedChartTask(
    private val bridge: ChartBridge,
    private val interval: String,
    private val beforeDate: String,
    private val noOfCandles: Long,
    private val kind: Int
) : TimerTask() {
    override fun run() {
        when (kind) {
            1 -> ChartRequests.loadChart(ChartRequests.requestSource, interval, beforeDate, noOfCandles, true, MultiCallbackAdapter(bridge, 9))
        }
    }
}
