/*
 * Wraps the CashRequest entries as a non-null list in data, inside the shared envelope of
 * httpStatus, success and message.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.CashRequest
import com.google.gson.annotations.SerializedName

data class GetCashRequestsResponse(
    @SerializedName("data")
    val data: List<CashRequest>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
