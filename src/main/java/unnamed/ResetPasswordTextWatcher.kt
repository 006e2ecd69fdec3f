package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.lanredor.arktrader.view.ResetPasswordActivity

/**
 * Clears the field's error as the user types. mode 0 is the email field and 1 the mobile field
 * (either one is the value a resend OTP goes to, kept in pendingValue), 2 the token field and 3
 * the new-password field.
 */
class ResetPasswordTextWatcher(val activity: ResetPasswordActivity, val mode: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = activity.resetPasswordBinding
        when (mode) {
            0 -> {
                binding.emailLayout.error = null
                activity.pendingValue = s.toString()
            }
            1 -> {
                binding.mobileLayout.error = null
                activity.pendingValue = s.toString()
            }
            2 -> binding.tokenLayout.error = null
            else -> binding.passwordLayout.error = null
        }
    }
}
