package unnamed

import android.app.Dialog
import android.view.View
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.fragment.SecuritySettingsFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The verify button of the authenticator set-up dialog (kind 3): sends the typed code to enable
 * two-factor authentication; on success the dialog closes, and the server's message (or the
 * error) is shown on the screen.
 */
class DialogActionClickListener(
    @JvmField val binding: SetupTwoFactorBinding,
    @JvmField val activity: BaseActivity,
    @JvmField val fragment: SecuritySettingsFragment,
    @JvmField val dialog: Dialog,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val code = binding.etCode.text.toString().trim()
        // An empty code sends nothing.
        if (code.isEmpty()) {
            return
        }
        activity.showLoading()
        ApiService.api.enable2FA(code).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                activity.hideLoading()
                val body = response.body()
                if (response.isSuccessful && body != null && body.success) {
                    dialog.dismiss()
                }
                body?.message?.let { if (it.isNotEmpty()) activity.showMessage(it) }
                if (body == null) {
                    activity.showMessage(errorMessage(response.errorBody()))
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                activity.hideLoading()
                activity.showMessage(t.message ?: t.toString())
            }
        })
    }
}
