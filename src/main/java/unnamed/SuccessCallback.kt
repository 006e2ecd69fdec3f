package unnamed

import com.lanredor.arktrader.view.fragment.DealsFragment

/**
 * Cancelling the selected SL/TP orders, or sending market orders from the deals screen, ended. The progress is hidden and a message is shown when there is one;
 * after an answer the account's standing, positions and orders are loaded again, so the deals list follows.
 */
class SuccessCallback(val fragment: DealsFragment) : ApiCallback2 {
    override fun onMessage(message: String) {
        AppUtils.getMainActivity().hideLoading()
        if (message.isNotEmpty()) AppUtils.getMainActivity().showMessage(message)
        AppUtils.getMainActivity().fillAccountSummary()
    }

    override fun onError(t: Throwable) {
        AppUtils.getMainActivity().hideLoading()
    }
}
