package unnamed

/**
 * Kind 0: hands a new bid (already a quoted JS string) to the chart page, the answer to the page's
 * Android.getNewTickData; the page's answers are its post* functions (postChartData,
 * postLiveChartData), so this one is postNewTickData.
 */
class TickPostRunnable(private val bridge: ChartBridge, private val bid: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> bridge.webView.evaluateJavascript("postNewTickData($bid);", null)
        }
    }
}
