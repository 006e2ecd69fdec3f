/*
 * After a successful change, shows a confirmation toast and closes the screen. For a login
 * password it also marks the user logged out and clears the saved username, password and biometric
 * flag.
 */
package com.lanredor.arktrader.view

import android.widget.Toast
import com.lanredor.arktrader.data.repository.UserRepository
import com.osensetrader.osensetrader.R
import unnamed.AppUtils

internal fun ChangePasswordActivity.showPasswordChangeResult(isLoginPassword: Boolean) {
    Toast.makeText(
        this,
        getString(R.string.password_change_successfully),
        Toast.LENGTH_SHORT
    ).show()
    if (isLoginPassword) {
        UserRepository.loggedOut = true
        AppUtils.getPrefs().push("username", "")
        AppUtils.getPrefs().push("password", "")
        AppUtils.getPrefs().push("isBiometricEnabled", false)
    }
    finish()
}
