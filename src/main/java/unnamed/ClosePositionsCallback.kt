package unnamed

import com.lanredor.arktrader.view.fragment.DealsFragment

/**
 * Closing the selected positions ended. The progress is hidden, a message is shown when there is one, and the selection is cleared;
 * after an answer the account's standing and positions are loaded again, so the deals list follows.
 */
class ClosePositionsCallback(val fragment: DealsFragment) : ApiCallback2 {
    override fun onMessage(message: String) {
        AppUtils.getMainActivity().hideLoading()
        if (message.isNotEmpty()) AppUtils.getMainActivity().showMessage(message)
        AppUtils.getMainActivity().fillAccountSummary()
        fragment.openPositions.clear()
    }

    override fun onError(t: Throwable) {
        AppUtils.getMainActivity().hideLoading()
    }
}
