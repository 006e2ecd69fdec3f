package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Like BaseResponse, but data is a JSON array whose items are left untyped.
 */
data class BaseArrayResponse(
    @SerializedName("data")
    val data: List<Any> = emptyList(),
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
