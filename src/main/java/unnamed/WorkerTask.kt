package unnamed

import com.lanredor.arktrader.data.AppSession

/**
 * Listener of a background refresh started without a screen waiting for it (kind 6: the company
 * list refresh of AppUtils.refreshServerSelection). Only a non-empty message (an error) is shown.
 */
class WorkerTask(val kind: Int) : ErrorMessageListener {
    override fun showMessage(message: String) {
        if (message.isNotEmpty()) {
            AppSession.getInstance().showError(message, null)
        }
    }
}
