package com.lanredor.arktrader.data.model

// The login a scanned QR code carries: the broker (company) name, looked up with
// ServerRepository.findServerByName, and the user's name and password, which fill the login
// (LoginActivity.applyQrLogin) or log in from the main screen (MainActivity.handleQrCodeScan). The
// password is also what PasswordConfirmClickListener checks before a QR login goes ahead.
data class QRUserData(
    var companyName: String = "",
    var userName: String = "",
    var password: String = ""
)
