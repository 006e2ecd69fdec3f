/*
 * Wraps the chart's Candle entries as a non-null list in data; only the envelope fields declare
 * defaults, data declares none.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Candle
import com.google.gson.annotations.SerializedName

data class GetChartResponse(
    @SerializedName("data")
    val data: List<Candle>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
