package unnamed

import android.os.CountDownTimer
import android.widget.Button
import com.lanredor.arktrader.view.RegisterActivity
import com.osensetrader.osensetrader.R

/**
 * Countdown before the registration OTP may be sent again (Dispatcher's OTP request): the resend
 * button of the OTP form shows the seconds left and is enabled again, with its plain label, when
 * the minute is over.
 */
class OtpTimer(val binding: FormViewHolder, val activity: RegisterActivity) : CountDownTimer(60_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {
        (binding.resendButton as Button).text =
            activity.getString(R.string.resend_otp) + " (" + millisUntilFinished / 1000 + ")"
    }

    override fun onFinish() {
        val resendButton = binding.resendButton as Button
        resendButton.isEnabled = true
        resendButton.text = activity.getString(R.string.resend_otp)
    }
}
