package com.lanredor.arktrader.view

import android.os.Bundle
import android.os.CountDownTimer
import unnamed.ActionClickListener2
import unnamed.ActivityRegisterBinding

/**
 * Sign-up of a demo account: the phone number (country code and number) is verified by an OTP
 * dialog (ActionClickListener2 case 16), then the e-mail by its token.
 */
class RegisterActivity : BaseActivity() {

    lateinit var binding: ActivityRegisterBinding

    /** The resend countdown of the OTP dialog; a new one replaces (and cancels) the old one. */
    @JvmField
    var otpTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.verifyButton.setOnClickListener(ActionClickListener2(this, 16))
    }

    override fun onDestroy() {
        otpTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val defaultCode = 0
    }
}
