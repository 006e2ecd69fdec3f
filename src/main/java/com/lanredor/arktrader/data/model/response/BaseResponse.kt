package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the calls whose payload the app does not model. data is left untyped, and absent keys
 * keep the defaults: success false and status 403.
 */
data class BaseResponse(
    @SerializedName("data")
    val data: Any? = null,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
