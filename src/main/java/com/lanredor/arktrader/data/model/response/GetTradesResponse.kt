package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade
import com.google.gson.annotations.SerializedName

/**
 * Open positions, entry orders and SL/TP orders all come back in this model.
 */
data class GetTradesResponse(
    @SerializedName("data")
    val data: List<Trade>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
