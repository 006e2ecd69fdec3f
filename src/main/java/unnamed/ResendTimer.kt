package unnamed

import android.os.CountDownTimer
import com.lanredor.arktrader.view.ResetPasswordActivity
import com.osensetrader.osensetrader.R

/**
 * Countdown before the reset-password OTP may be sent again: the resend button shows the seconds
 * left and is enabled again, with its plain label, when the minute is over.
 */
class ResendTimer(val activity: ResetPasswordActivity) : CountDownTimer(60_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.resetPasswordBinding.btnResendOtp.text =
            activity.getString(R.string.resend_otp) + " (" + millisUntilFinished / 1000 + ")"
    }

    override fun onFinish() {
        activity.resetPasswordBinding.btnResendOtp.isEnabled = true
        activity.resetPasswordBinding.btnResendOtp.text = activity.getString(R.string.resend_otp)
    }
}
