/*
 * Wraps the History entries as a non-null list in data, inside the shared envelope of httpStatus,
 * success and message.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.History
import com.google.gson.annotations.SerializedName

data class GetHistoryResponse(
    @SerializedName("data")
    val data: List<History>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
