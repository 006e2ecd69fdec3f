package unnamed

import android.content.DialogInterface
import com.lanredor.arktrader.view.RegisterActivity

/**
 * Set on the phone-OTP dialog of the sign-up screen: however the dialog closes, the resend
 * countdown it started stops.
 */
class RegisterDialogDismissListener(val activity: RegisterActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.otpTimer?.cancel()
    }
}
