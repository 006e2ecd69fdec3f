/*
 * Wraps the authenticator setup, its secret code and QR image, in data, inside the shared reply
 * envelope.
 */
package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

data class TwoFactorAuthResponse(
    @SerializedName("data")
    val data: TwoFactorAuthData,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
