/*
 * Wraps one FinancialStanding object in data, not a list, inside the shared envelope of
 * httpStatus, success and message.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.FinancialStanding
import com.google.gson.annotations.SerializedName

data class FinancialStandingResponse(
    @SerializedName("data")
    val data: FinancialStanding,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
