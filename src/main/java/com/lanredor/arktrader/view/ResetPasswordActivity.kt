/*
 * Builds the password-reset screen by inflating its layout, checking that each required view
 * exists, and packing those views into a ResetPasswordBinding. One flag, read once from
 * ServerRepository.currentServer into mobileVerification, picks whether the phone or the email
 * field is shown and which texts and hints go with it. Clicks, back presses and text edits go to
 * ResetPasswordClickListener, ClickHandler and ResetPasswordTextWatcher, each built with this
 * activity and an integer code. Public fields hold state that other classes can read and set. The
 * resend countdown is restarted through the companion and cancelled in onDestroy.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.osensetrader.osensetrader.R
import java.util.regex.Pattern
import unnamed.ServerRepository
import unnamed.ClickHandler
import unnamed.ResendTimer
import unnamed.ResetPasswordBinding
import unnamed.ResetPasswordClickListener
import unnamed.ResetPasswordTextWatcher

class ResetPasswordActivity : BaseActivity() {

    //Variables
    @JvmField
    val emailPattern: Pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")
    /**
     * Stays false until onCreate copies the server setting into it.
     */
    var mobileVerification = false
    /**
     * Null until restartResendTimer first runs, and it holds only the most recently started
     * countdown.
     */
    var resendTimer: CountDownTimer? = null
    @JvmField
    var pendingValue = ""
    /**
     * Starts false, and nothing in this class changes it.
     */
    @JvmField
    var usernameMode = false

    //    Properties
    lateinit var resetPasswordBinding: ResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parent with attachToRoot false gives a detached view tree, which is only attached
        // by setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_reset_password, null, false)

        // Every view of the layout must be present, otherwise the first missing one is reported
        fun requireChild(id: Int): View {
            // The search covers only the subtree of the inflated view, so a view defined outside
            // this layout is reported as missing.
            val child: View? = ViewBindings.findChildViewById(view, id)
            // Failing here makes a layout without, say, btn_verify crash in onCreate rather than
            // later on first use.
            return child
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val btnResendOtp = requireChild(R.id.btn_resend_otp) as AppCompatButton
        val btnReset = requireChild(R.id.btn_reset) as AppCompatButton
        val btnVerify = requireChild(R.id.btn_verify) as AppCompatButton
        val clConfirmPassword = requireChild(R.id.cl_confirmPassword) as ConstraintLayout
        val clVerify = requireChild(R.id.cl_verify) as ConstraintLayout
        // The result is thrown away; the call only checks that the view exists and has this type,
        // and it is not passed to the binding.
        requireChild(R.id.confirm_password_layout) as TextInputLayout
        val emailLayout = requireChild(R.id.email_layout) as TextInputLayout
        val etConfirmPassword = requireChild(R.id.et_confirm_password) as TextInputEditText
        val etEmail = requireChild(R.id.et_email) as TextInputEditText
        val etMobile = requireChild(R.id.et_mobile) as TextInputEditText
        val etPassword = requireChild(R.id.et_password) as TextInputEditText
        val etToken = requireChild(R.id.et_token) as TextInputEditText
        val etUsername = requireChild(R.id.et_username) as TextInputEditText
        val mobileLayout = requireChild(R.id.mobile_layout) as TextInputLayout
        val passwordLayout = requireChild(R.id.password_layout) as TextInputLayout
        val progressBar = requireChild(R.id.progressBar) as ProgressBar
        val tokenLayout = requireChild(R.id.token_layout) as TextInputLayout
        val toolbarResetPassword = requireChild(R.id.toolbar_reset_password) as Toolbar
        // As above, these title views are only checked and never kept.
        requireChild(R.id.tv_tittle) as TextView
        requireChild(R.id.tv_tittle_cp) as TextView
        val tvTittleDetails = requireChild(R.id.tv_tittle_details) as TextView
        requireChild(R.id.tv_tittle_details_cp) as TextView
        val tvTokenDetailsCp = requireChild(R.id.tv_token_details_cp) as TextView
        val usernameLayout = requireChild(R.id.username_layout) as TextInputLayout

        // A layout whose root is not a ConstraintLayout fails here with a ClassCastException.
        val root = view as ConstraintLayout
        // The arguments must follow the constructor's parameter order, and several share a type,
        // so swapping two text fields would still compile.
        resetPasswordBinding = ResetPasswordBinding(
            root, btnResendOtp, btnReset, btnVerify,
            clConfirmPassword, clVerify, emailLayout, etConfirmPassword, etEmail,
            etMobile, etPassword, etToken, etUsername, mobileLayout,
            passwordLayout, progressBar, tokenLayout, toolbarResetPassword, tvTittleDetails,
            tvTokenDetailsCp, usernameLayout
        )
        // The content view is set only after the binding is complete, so the code that follows can
        // use resetPasswordBinding.
        setContentView(root)

        // Read only once, so a later change of server does not update this screen.
        mobileVerification = ServerRepository.currentServer.isMobileVerification

        //Initialize Toolbar
        setSupportActionBar(resetPasswordBinding.toolbarResetPassword)
        supportActionBar?.let {
            it.title = getString(R.string.forget_password)
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }

        // The integer tells the shared listener class which action to run; this file uses codes 0
        // to 3.
        resetPasswordBinding.toolbarResetPassword.setNavigationOnClickListener(ResetPasswordClickListener(this, 0))
//        Disable the confirm password since it is not yet needed
        resetPasswordBinding.progressBar.visibility = View.GONE
        resetPasswordBinding.clConfirmPassword.visibility = View.GONE

        /**Show correct UI when mobile verification is necessary*/
        if (mobileVerification) {
            // Exactly one of the email and mobile inputs is visible in either branch.
            resetPasswordBinding.emailLayout.visibility = View.GONE
            resetPasswordBinding.mobileLayout.visibility = View.VISIBLE
            resetPasswordBinding.tvTittleDetails.text = getString(R.string.forget_password_phone_details)
            resetPasswordBinding.tvTokenDetailsCp.text = getString(R.string.otp_details)
            resetPasswordBinding.tokenLayout.hint = getString(R.string.enter_otp)
        } else {
            resetPasswordBinding.emailLayout.visibility = View.VISIBLE
            resetPasswordBinding.mobileLayout.visibility = View.GONE
            resetPasswordBinding.tvTittleDetails.text = getString(R.string.forget_password_details)
            resetPasswordBinding.tvTokenDetailsCp.text = getString(R.string.token_details)
            resetPasswordBinding.tokenLayout.hint = getString(R.string.enter_token)
        }

        // Tying the callback to this activity's lifecycle removes it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, ClickHandler(this, 4))

        resetPasswordBinding.btnVerify.setOnClickListener(ResetPasswordClickListener(this, 1))

        resetPasswordBinding.btnReset.setOnClickListener(ResetPasswordClickListener(this, 2))

        // Each input field gets its own watcher code, 0 to 3.
        resetPasswordBinding.etEmail.addTextChangedListener(ResetPasswordTextWatcher(this, 0))

        resetPasswordBinding.etMobile.addTextChangedListener(ResetPasswordTextWatcher(this, 1))

        resetPasswordBinding.etToken.addTextChangedListener(ResetPasswordTextWatcher(this, 2))

        resetPasswordBinding.etPassword.addTextChangedListener(ResetPasswordTextWatcher(this, 3))

        resetPasswordBinding.btnResendOtp.setOnClickListener(ResetPasswordClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it does not keep ticking against this screen after it is
        // destroyed.
        resendTimer?.cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Needs resetPasswordBinding to be set already, so it must not be called before onCreate,
         * or it throws UninitializedPropertyAccessException. It disables the resend button and
         * keeps the new timer; CountDownTimer.start returns the timer itself.
         */
        @JvmStatic
        fun restartResendTimer(fragment: ResetPasswordActivity) {
            fragment.resetPasswordBinding.btnResendOtp.isEnabled = false
            // Cancelling first keeps two countdowns from running at once when resend is pressed
            // again.
            fragment.resendTimer?.cancel()
            fragment.resendTimer = ResendTimer(fragment).start()
        }
    }
}
