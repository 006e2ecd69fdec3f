package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Setup data for an authenticator app. qrCodeImage is Base64 PNG data, possibly with a
 * "data:image/png;base64," prefix.
 */
data class TwoFactorAuthData(
    @SerializedName("secretCode")
    val secretCode: String = "",
    @SerializedName("qrCodeImage")
    val qrCodeImage: String = ""
)
