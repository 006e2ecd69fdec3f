package unnamed

import android.view.View
import com.lanredor.arktrader.view.BaseActivity

/**
 * The one-time-code dialog's "Resend code" button: asks the gateway to send the withdraw code
 * again to username (CashRequestApi.resendWithdrawOtp). Kind 1 is the cash request form, whose
 * loading shows while the request runs; an error answer is shown by the session.
 */
class ResendTokenListener(val activity: BaseActivity, val username: String, val kind: Int) : View.OnClickListener, ApiCallback2 {
    override fun onClick(v: View?) {
        activity.showLoading()
        CashRequestApi.resendWithdrawOtp(username, this)
    }

    override fun onMessage(message: String) {
        activity.hideLoading()
    }

    override fun onError(t: Throwable) {
        activity.hideLoading()
    }
}
