package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the forgot and reset password calls. Only the envelope is modelled, since no payload
 * is read. Absent keys keep the defaults: success false and status 403.
 */
data class ResetPasswordResponse(
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
