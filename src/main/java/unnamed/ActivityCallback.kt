package unnamed

import com.lanredor.arktrader.view.BaseActivity

/**
 * Reports the outcome of a request started from a screen (kind 12: the login screen's
 * resend-verification e-mail, the server list's company details): the screen's loading state ends,
 * and a message or the error's text is shown on it. It also serves where a failure function
 * (Throwable) -> Unit is expected (ServerRepository.requestWithCallbacks).
 */
class ActivityCallback(@JvmField val activity: BaseActivity, @JvmField val kind: Int) : ApiCallback2, (Throwable) -> Unit {

    override fun onMessage(message: String) {
        activity.hideLoading()
        if (message.isNotEmpty()) {
            activity.showMessage(message)
        }
    }

    override fun onError(error: Throwable) {
        activity.hideLoading()
        activity.showMessage(error.message ?: error.toString())
    }

    override fun invoke(error: Throwable) {
        onError(error)
    }
}
