package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName
import com.lanredor.arktrader.data.model.Alert

/**
 * The user's alerts in data (an absent list reads as none). Absent envelope keys keep the
 * defaults: success false and status 403.
 */
data class GetPriceAlertsResponse(
    @SerializedName("data")
    val data: List<Alert>? = null,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
