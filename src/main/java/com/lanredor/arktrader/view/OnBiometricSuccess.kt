/*
 * Marks biometrics as enabled, then encrypts the stored login password with the cipher from the
 * authentication result and saves the wrapped ciphertext.
 */
package com.lanredor.arktrader.view

import androidx.biometric.BiometricPrompt.AuthenticationResult
import unnamed.AppUtilHub
import unnamed.AppUtils

fun MainActivity.onBiometricSuccess(result: AuthenticationResult) {
    AppUtils.getPrefs().push("isBiometricEnabled", true)
    // Without a crypto object or cipher, nothing is encrypted, but the enabled flag set above
    // stays true.
    result.cryptoObject?.cipher?.apply {
        val loginPw = AppUtils.getPrefs().pull("password", "")
        val encryptedDataWrapper =
            AppUtilHub.encrypt(
                loginPw,
                this
            )
        // Save the encrypted login password in secure storage
        AppUtilHub.saveCiphertextWrapper(
            encryptedDataWrapper,
            applicationContext
        )
    }
}
