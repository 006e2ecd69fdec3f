package unnamed

import android.content.DialogInterface
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.fragment.SettingsFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The buttons of the settings screen's "turn off two-factor" confirmation: 0 (yes) asks the
 * gateway to switch it off (update2FA false) and, once it has, marks the signed-in account so;
 * 1 (no) only closes the dialog.
 */
class TwoFactorDisableListener(private val kind: Int, private val fragment: SettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind != 0) return
        val activity = fragment.activity as? BaseActivity ?: return
        activity.showLoading()
        ApiService.api.updateTwoFactorAuth(false).enqueue(object : Callback<TwoFactorAuthResponse> {
            override fun onResponse(call: Call<TwoFactorAuthResponse>, response: Response<TwoFactorAuthResponse>) {
                activity.hideLoading()
                if (response.code() == 200 || response.code() == 201) {
                    AppContext.AppSession.getInstance().getCurrentUser().twoFactorAuthenticationEnabled = false
                } else {
                    AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), null)
                }
            }

            override fun onFailure(call: Call<TwoFactorAuthResponse>, t: Throwable) {
                activity.hideLoading()
                AppContext.AppSession.getInstance().handleError(t, null)
            }
        })
    }
}
