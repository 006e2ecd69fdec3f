/*
 * Wraps the open-history reply, with the JSON key "data" filling openHistoryData. Every field is
 * nullable, so callers must null-check each one.
 */
package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

data class OpenHistoryResponse(
    @SerializedName("data")
    val openHistoryData: List<OpenHistoryData>?,
    @SerializedName("dto")
    val dto: Any?,
    @SerializedName("httpStatus")
    val httpStatus: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("timestamp")
    val timestamp: Long?
)
