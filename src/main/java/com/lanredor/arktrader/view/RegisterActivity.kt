package com.lanredor.arktrader.view

import android.os.Bundle
import android.os.CountDownTimer
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.repository.UserRepository
import unnamed.ActionClickListener2
import unnamed.ActivityRegisterBinding
import unnamed.CountryDialogTextProvider
import unnamed.SignUpCallback

/**
 * Sign-up of a demo account: the phone number (country code and number) is verified by an OTP
 * dialog (ActionClickListener2 case 16), then the e-mail by its token. Sign up sends the form,
 * under the "ParentID" extra (the server's demo parent user); SignUpCallback ends the screen when
 * the account is made.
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
        binding.countryCodePicker.setCustomDialogTextProvider(CountryDialogTextProvider(this))
        binding.signUpButton.setOnClickListener { signUp() }
    }

    /** Sends the sign-up form; the phone is the country code with the number, or "" without one. */
    fun signUp() {
        val phone = binding.phoneInput.text.toString()
        val form = DataModel.SignUpForm(
            binding.userNameInput.text.toString().trim(),
            binding.passwordInput.text.toString(),
            binding.emailInput.text.toString().trim(),
            if (phone.isEmpty()) "" else binding.countryCodePicker.selectedCountryCodeWithPlus + phone,
            binding.firstNameInput.text.toString().trim(),
            binding.lastNameInput.text.toString().trim(),
            intent.getStringExtra("ParentID")?.toIntOrNull() ?: 0
        )
        showLoading()
        UserRepository.signUp(form, SignUpCallback(this, form))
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
