/*
 * Wraps the DepositRequest entries as a non-null list in data; httpStatus, success and message
 * default to 403, false and empty.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DepositRequest
import com.google.gson.annotations.SerializedName

data class GetDepositRequestResponse(
    @SerializedName("data")
    val data: List<DepositRequest>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
