package unnamed

import android.view.View
import com.lanredor.arktrader.data.model.OTPType
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.AddCashRequestActivity

/**
 * "Resend code" button of the one-time-code dialog of a withdraw request (kind 0): a new code is
 * sent to [login], the stored mobile number or else the user name.
 */
class ActivityActionClickListener(
    @JvmField val activity: AddCashRequestActivity,
    @JvmField val login: String,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UserRepository.sendOtp(login, OTPType.USER_VERIFICATION, object : ApiCallback2 {
            override fun onMessage(message: String) {
                if (message.isNotEmpty()) activity.showMessage(message)
            }

            override fun onError(t: Throwable) {
                activity.showMessage(t.message ?: "")
            }
        })
    }
}
