/*
 * Shows the error as a short toast and records biometrics as disabled in preferences.
 */
package com.lanredor.arktrader.view

import android.widget.Toast
import unnamed.AppUtils

fun MainActivity.onBiometricError(errorMessage: String) {
    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    AppUtils.getPrefs().push("isBiometricEnabled", false)
}
