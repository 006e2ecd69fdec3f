package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.data.AppContext
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.osensetrader.osensetrader.R
import unnamed.ActivityAddCashRequestBinding
import unnamed.AppContainer
import unnamed.ApiCallback
import unnamed.ApiService
import unnamed.Enable2FAClickListener
import unnamed.OtpSetupResponseHandler
import androidx.viewbinding.ViewBindings

/**
 * Activity to display the QR code and setup key for enabling two-factor authentication
 */
class Enable2FAActivity : BaseActivity() {

    /**
     * Assigned once in onCreate from views looked up by hand; setContentVisibility and the click
     * listeners read it, so using them before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAddCashRequestBinding

    /**
     * Toggle visibility of main content views based on loading state
     */
    fun setContentVisibility(visibility: Int) {
        // The progress bar is not toggled here, so callers set it themselves, as onCreate does
        // just before hiding this content.
        binding.tvInstruction.visibility = visibility
        binding.llSetupKey.visibility = visibility
        binding.imgQrCode.visibility = visibility
        binding.tilCode.visibility = visibility
        binding.btnVerify.visibility = visibility
    }

    /**
     * The suppression covers the cast of ApiCallback to a Retrofit Callback of
     * TwoFactorAuthResponse, whose type argument cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppContainer.setup(this)
        super.onCreate(savedInstanceState)

        // Inflated without a parent and not attached, so it becomes the activity's content only
        // through setContentView below.
        val parentView = layoutInflater.inflate(R.layout.activity_enable_2fa, null, false)

        // Fails when the layout lacks a required view
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + parentView.resources.getResourceName(id)
        )

        // Each lookup casts to a nullable type, so an absent id yields null and reaches
        // missingView, which throws with the resource name; a view of the wrong class throws
        // ClassCastException instead.
        val btnCopy = ViewBindings.findChildViewById<View>(parentView, R.id.btn_copy) as ImageButton?
            ?: missingView(R.id.btn_copy)
        val btnVerify = ViewBindings.findChildViewById<View>(parentView, R.id.btn_verify) as Button?
            ?: missingView(R.id.btn_verify)
        val etCode = ViewBindings.findChildViewById<View>(parentView, R.id.et_code) as TextInputEditText?
            ?: missingView(R.id.et_code)
        val iqQr = ViewBindings.findChildViewById<View>(parentView, R.id.img_qr_code) as ImageView?
            ?: missingView(R.id.img_qr_code)
        val llSetupKey = ViewBindings.findChildViewById<View>(parentView, R.id.ll_setup_key) as LinearLayout?
            ?: missingView(R.id.ll_setup_key)
        val pbLoading = ViewBindings.findChildViewById<View>(parentView, R.id.progress_bar) as ProgressBar?
            ?: missingView(R.id.progress_bar)
        val tilCode = ViewBindings.findChildViewById<View>(parentView, R.id.til_code) as TextInputLayout?
            ?: missingView(R.id.til_code)
        /* Toolbar section */
        val toolbar = ViewBindings.findChildViewById<View>(parentView, R.id.toolbar) as Toolbar?
            ?: missingView(R.id.toolbar)
        // The toolbar title is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(parentView, R.id.toolbar_title) as TextView? == null) {
            missingView(R.id.toolbar_title)
        }
        val tvInstruction = ViewBindings.findChildViewById<View>(parentView, R.id.tv_instruction) as AppCompatTextView?
            ?: missingView(R.id.tv_instruction)
        val tvSetupKey = ViewBindings.findChildViewById<View>(parentView, R.id.tv_setup_key) as AppCompatTextView?
            ?: missingView(R.id.tv_setup_key)
        // A layout whose root is not a ConstraintLayout fails here with ClassCastException.
        val rootLayout = parentView as ConstraintLayout
        // The binding is created empty and filled through setters with the ten views found above;
        // the root layout is not stored in it.
        binding = ActivityAddCashRequestBinding().apply {
            this.btnCopy = btnCopy
            this.btnVerify = btnVerify
            this.etCode = etCode
            this.imgQrCode = iqQr
            this.llSetupKey = llSetupKey
            this.progressBar = pbLoading
            this.tilCode = tilCode
            this.toolbar = toolbar
            this.tvInstruction = tvInstruction
            this.tvSetupKey = tvSetupKey
        }

        setContentView(rootLayout)
        /* Toolbar section */
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val session = AppContext.instance
        // The language is compared ignoring case, so "AR" also swaps the icon; other languages
        // keep the default up arrow enabled above.
        if (session.getCurrentLanguage().equals("ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward) // Use a right-facing arrow icon
        }

        // All three listeners share one class, each given this activity and its own number: 0 for
        // navigation, 1 for copy, 2 for verify.
        binding.toolbar.setNavigationOnClickListener(Enable2FAClickListener(this, 0))

        /* Button section */
        binding.btnCopy.setOnClickListener(Enable2FAClickListener(this, 1))
        binding.btnVerify.setOnClickListener(Enable2FAClickListener(this, 2))

        // Guests never request setup data and the screen is closed straight away.
        if (!AppContext.AppSession.isGuest()) {
            // Show loader and hide main content while the setup data loads
            binding.progressBar.visibility = View.VISIBLE
            // Nothing in onCreate shows the content again; the loader stays up until the response
            // is handled through OtpSetupResponseHandler.
            setContentVisibility(View.GONE)
            // Request the QR code and setup key
            ApiService.api.updateTwoFactorAuth(true)
                .enqueue(ApiCallback(OtpSetupResponseHandler(this), 3) as retrofit2.Callback<com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse>)
        } else {
            // The content view and listeners are already set by this point; finish only ends the
            // activity after onCreate returns.
            finish()
        }
    }

    companion object {
        const val R_VALUE: Int = 0
    }
}
