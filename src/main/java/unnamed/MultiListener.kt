package unnamed

import com.lanredor.arktrader.ATraderApp

/**
 * Result of a request sent from a screen; kind picks the screen. Kind 29 is the eSouq cart's
 * buy-at-market (ModeController): the loading shown before the orders were placed is hidden and
 * the server's message, or the failure's, is shown.
 */
class MultiListener(val target: Any, val kind: Int) : ApiCallback2 {

    override fun onMessage(message: String) {
        val controller = target as ModeController
        ATraderApp.currentActivity.hideLoading()
        // An empty message means the orders went through without anything to report.
        if (message.isNotEmpty()) {
            controller.showMessage(message)
        }
    }

    override fun onError(t: Throwable) {
        val controller = target as ModeController
        ATraderApp.currentActivity.hideLoading()
        controller.showMessage(t.message ?: "")
    }
}
