/*
 * One listener class serves three controls, chosen by the kind given at construction, and any kind
 * other than 0 or 1 takes the verify path. Views are read from the activity's binding at each
 * click. The verify path shows progress and disables the button until the enqueued enable2FA call
 * answers, and both callbacks undo that.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.view.Enable2FAActivity
import com.osensetrader.osensetrader.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The controls of the two-factor set-up screen: 0 the toolbar's back arrow closes it, 1 copies the
 * set-up key, 2 sends the typed code (enable2FA). A code the gateway accepts turns two-factor
 * authentication on for the signed-in account and closes the screen; a refusal shows its message.
 */
class Enable2FAClickListener(private val activity: Enable2FAActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = activity.binding
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("secret", binding.tvSetupKey.text))
                Toast.makeText(activity, activity.getString(R.string.code_copied), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val code = binding.etCode.text.toString().trim()
                // A code of only spaces trims to empty, so it gets a field error here instead of
                // being sent.
                if (code.isEmpty()) {
                    binding.tilCode.error = activity.getString(R.string.enter_empty_code)
                    return
                }
                binding.tilCode.error = null
                binding.progressBar.visibility = View.VISIBLE
                // Disabling the button while the call runs stops a second tap from sending the
                // code again.
                binding.btnVerify.isEnabled = false
                ApiService.api.enable2FA(code).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        binding.progressBar.visibility = View.GONE
                        binding.btnVerify.isEnabled = true
                        // Only HTTP 200 or 201 counts as success, and the body is not read. Any
                        // other status, including other 2xx codes, goes to the session's
                        // error-body handler.
                        if (response.code() == 200 || response.code() == 201) {
                            // The flag is set on the session's current user before finish(), so it
                            // already reads as on when this screen closes.
                            AppContext.AppSession.getInstance().getCurrentUser().twoFactorAuthenticationEnabled = true
                            activity.finish()
                        } else {
                            AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), null)
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        binding.progressBar.visibility = View.GONE
                        binding.btnVerify.isEnabled = true
                        AppContext.AppSession.getInstance().handleError(t, null)
                    }
                })
            }
        }
    }
}
