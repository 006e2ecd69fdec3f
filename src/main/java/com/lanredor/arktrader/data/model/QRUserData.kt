package com.lanredor.arktrader.data.model

import com.google.gson.Gson
import com.google.gson.JsonParseException

// The login a scanned QR code carries: the broker (company) name, looked up with
// ServerRepository.findServerByName, and the user's name and password, which fill the login
// (LoginActivity.applyQrLogin) or log in from the main screen (MainActivity.handleQrCodeScan). The
// password is also what PasswordConfirmClickListener checks before a QR login goes ahead.
data class QRUserData(
    var companyName: String = "",
    var userName: String = "",
    var password: String = ""
) {
    companion object {
        /**
         * The login a scanned code's text carries (JSON with companyName, userName and password),
         * or null when the text is not such a code or lacks the broker or the user.
         */
        @JvmStatic
        fun fromScan(text: String): QRUserData? = try {
            Gson().fromJson(text, QRUserData::class.java)
                ?.takeIf { !it.companyName.isNullOrBlank() && !it.userName.isNullOrBlank() && it.password != null }
        } catch (e: JsonParseException) {
            null
        }
    }
}
