package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

/**
 * One chart candle from getChartData. localDateTime is the server's "yyyy-MM-dd HH:mm:ss" text,
 * with ".SSS" milliseconds when longer than 20 characters; it is null when the key is absent.
 */
data class Candle(
    @SerializedName("localDateTime")
    val localDateTime: String? = null,
    @SerializedName("openPrice")
    val openPrice: Double = 0.0,
    @SerializedName("closePrice")
    val closePrice: Double = 0.0,
    @SerializedName("lowPrice")
    val lowPrice: Double = 0.0,
    @SerializedName("highPrice")
    val highPrice: Double = 0.0
)
