package unnamed

import android.view.View
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.view.BaseActivity

/**
 * Receives the result of a position transfer through TradeManager's callback slot: the loading
 * is hidden, the submit button enabled again, the form cleared and the positions loaded again
 * when the transfer went through, and the server's message shown.
 */
class TransferPositionCallback(
    val activity: BaseActivity,
    val view: View?,
    val fragment: TransferMoneyFragment,
    val netDeal: NetDeal,
    val amount: String,
    val receiverId: Long
) : ApiCallback2 {
    override fun onMessage(message: String) {
        activity.hideLoading()
        view?.isEnabled = true
        if (message.contains("done successfully", true)) {
            fragment.clearInputs()
            // the positions are loaded again (with the standing), so the deal picker shows what is left
            AppUtils.getMainActivity().fillAccountSummary()
        }
        TransferMoneyFragment.showResultDialog(fragment, message)
    }

    override fun onError(t: Throwable) = onMessage(t.message ?: "")
}

/** The same for a money transfer; its fields are set one by one before the request is sent. */
class TransferMoneyRequest : ApiCallback2 {
    var activity: BaseActivity? = null
    var view: View? = null
    var fragment: TransferMoneyFragment? = null
    var amount: String = ""
    var receiverId: Long = 0L

    override fun onMessage(message: String) {
        activity?.hideLoading()
        view?.isEnabled = true
        val fragment = fragment ?: return
        if (message.contains("done successfully", true)) fragment.clearInputs()
        TransferMoneyFragment.showResultDialog(fragment, message)
    }

    override fun onError(t: Throwable) = onMessage(t.message ?: "")
}
