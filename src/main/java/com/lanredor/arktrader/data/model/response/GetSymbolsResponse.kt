package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only the reply envelope is modelled, since no payload of this reply is read. Absent keys keep
 * the defaults: success false and status 403.
 */
data class GetSymbolsResponse(
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
