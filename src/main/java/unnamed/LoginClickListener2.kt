/*
 * Handles the submit buttons of OTP login, user verification, account deletion and two-factor
 * setup, choosing the behaviour by caseId and casting source, first and second to what that branch
 * needs. Every branch first checks that one input field is non-empty and, when it is empty, only
 * shows a message through the activity. Otherwise it shows loading and enqueues a Retrofit call on
 * ApiService.api, whose callback object carries what the response handling needs, such as the view
 * model, the user name or the dialog to close. The first two branches also make the window ignore
 * touches, and this class never clears that flag.
 */
package unnamed

import android.app.AlertDialog
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.LoginActivity
import com.osensetrader.osensetrader.R
import kotlin.jvm.internal.Ref
import retrofit2.Callback

/**
 * activity is typed as BaseActivity, but branches 0 and 1 cast it to LoginActivity. first and
 * second hold the user name and password in branch 0, the user name and a dialog in branch 1, and
 * a fragment and a dialog in the last two branches.
 */
class LoginClickListener2(
    val source: Any,
    val activity: BaseActivity,
    val first: Any,
    val second: Any,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.caseId) {
            0 ->
                with(this.source as DialogOtpBinding) {
                    val code = this.codeInput
                    if (code.length() == 0) {
                        // Branch 0 verifies an OTP and logs in; an empty code stops here with a
                        // message and leaves the window touchable.
                        with(this@LoginClickListener2.activity as LoginActivity) {
                            this.showMessage(getString(R.string.enter_empty_code))
                        }
                    } else {
                        with(this@LoginClickListener2.activity as LoginActivity) {
                            showLoading()
                            // Block touches while the login request is running
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )
                            // Hides the soft keyboard for both the login field and the password
                            // field.
                            hideKeyboard(
                                AppUtils.getAppContext(),
                                loginBinding.loginField)
                            hideKeyboard(
                                AppUtils.getAppContext(),
                                loginBinding.passwordField)
                            val code1 = code.text.toString()
                            val userName = this@LoginClickListener2.first as String
                            val password = this@LoginClickListener2.second as String
                            with(loginViewModel) {
                                // Resets the login status and clears the previous error before the
                                // request, so observers do not keep showing the last attempt's
                                // result.
                                loginStatus.value = false
                                errorMessage.value = ""
                                // LoginSuccessHandler keeps the view model, user name and password
                                // for the completion step, and the request callback receives it as
                                // onComplete.
                                val onComplete =
                                    LoginSuccessHandler(this, userName, password, 1)
                                // For version name 1.2 and Android id abc, this gives "Android
                                // v1.2@abc".
                                val deviceInfo =
                                    "Android" + " v" + AppUtils.getVersionName() + "@" +
                                        DeviceUtils.instance.getAndroidId()
                                // The company name sits in a Ref holder. The holder itself, not
                                // just its current string, goes to AppStateHelper together with
                                // the user name and onComplete.
                                val companyName = Ref.ObjectRef<String>()
                                companyName.element =
                                    ServerRepository.currentServer.companyName

                                // Fall back to the server picked on the login screen
                                if (companyName.element.isEmpty()) {
                                    companyName.element =
                                        AppUtils.getPrefs().pull("selectedServerName", "")
                                }

                                // Sends the typed code along with the user name, password, company
                                // name and device description.
                                ApiService.api.verifyOtpLogin(
                                    code1,
                                    DataModel.LoginInRequestModel(
                                        userName,
                                        password,
                                        companyName.element,
                                        deviceInfo
                                    )
                                )
                                    .enqueue(AppStateHelper(userName, companyName, onComplete, 0x10) as Callback<LoginResponse>)
                            }
                        }
                    }
                }
            // Branch 1 checks an OTP for the user name alone, without the password or device data.
            1 ->
                with(this.source as DialogOtpBinding) {
                    val code = this.codeInput
                    if (code.length() == 0) {
                        with(this@LoginClickListener2.activity as LoginActivity) {
                            this.showMessage(getString(R.string.enter_empty_code))
                        }
                    } else {
                        with(this@LoginClickListener2.activity as LoginActivity) {
                            showLoading()
                            // Block touches while the verification request is running
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )
                            hideKeyboard(
                                AppUtils.getAppContext(),
                                loginBinding.loginField)
                            hideKeyboard(
                                AppUtils.getAppContext(),
                                loginBinding.passwordField)
                            val code1 = code.text.toString()
                            val userName = this@LoginClickListener2.first as String
                            with(loginViewModel) {
                                loginStatus.value = false
                                errorMessage.value = ""
                                // The handler wraps the view model and is handed to
                                // ResponseCallback, and both are built with the same number 0x0D.
                                val onVerified = MultiPurposeHandler(this, 0x0D)
                                ApiService.api.verifyUser(
                                    DataModel.VerifyUserRequest(
                                        code1,
                                        userName
                                    )
                                )
                                    .enqueue(
                                        ResponseCallback(onVerified, 0x0D)
                                    )

                                (this@LoginClickListener2.second as AlertDialog).dismiss()
                            }
                        }
                    }
                }
            2 -> {
                // Branch 2 deletes the account after asking for the password; the fragment passed
                // as first only supplies the error text.
                val pinCode = (this.source as FormBinding).passwordInput
                if (pinCode.length() == 0) {
                    val fragment = first as Fragment
                    activity.showMessage(fragment.getString(R.string.error_req_Password))
                } else {
                    activity.showLoading()
                    with(pinCode.text.toString()) {
                        val dialogCallback =
                            DialogCallback(activity, second as AlertDialog)
                        // The dialog callback and the Call are stored on UserRepository before
                        // enqueue, so both are set before any response can arrive.
                        UserRepository.deleteUserCallback = dialogCallback
                        val call = ApiService.api.deleteUser(
                            DataModel.DeleteUserModel(this)
                        )
                        UserRepository.mDeleteUserCall = call
                        // ProxyCallbackHolder is built from a number alone, with no direct
                        // reference to the dialog callback or the call.
                        call.enqueue(ProxyCallbackHolder(0x11) as Callback<BaseResponse>)
                    }
                }
            }
            else -> {
                // Every remaining caseId enables two-factor authentication with the code typed
                // into etCode.
                val code = (this.source as SetupTwoFactorBinding).etCode
                val fragment = first as Fragment
                if (code.length() == 0) {
                    activity.showMessage(fragment.getString(R.string.enter_empty_code))
                } else {
                    activity.showLoading()
                    with(code.text.toString()) {
                        // Here DialogCallback takes the dialog, the fragment and the activity,
                        // while branch 2 builds it from the activity and the dialog only.
                        val onComplete = DialogCallback(
                            second as AlertDialog,
                            fragment,
                            activity
                        )
                        // The code string is the whole request, and CodeCheckCallback wraps
                        // onComplete together with the number 1.
                        ApiService.api.enable2FA(this)
                            .enqueue(CodeCheckCallback(onComplete, 1))
                    }
                }
            }
        }
    }
}
