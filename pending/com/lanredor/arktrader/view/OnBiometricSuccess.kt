package com.lanredor.arktrader.view

import unnamed.AppUtils
import unnamed.AuthResult

fun MainActivity.onBiometricSuccess(result: AuthResult) {
    AppUtils.getPrefs().push("isBiometricEnabled", true)
    // The flag is set even when the result carries no cipher. In that case nothing is encrypted or
    // saved.
    result.cryptoObject?.cipher?.apply {
        val loginPw = AppUtils.getPrefs().pull("password", "")
        val encryptedDataWrapper =
            cryptographyManager.encrypt(
                loginPw,
                this
            )
        // Save the encrypted login password in secure storage
        cryptographyManager.saveCiphertextWrapper(
            context = applicationContext,
            ciphertextWrapper = encryptedDataWrapper
        )
    }
}
