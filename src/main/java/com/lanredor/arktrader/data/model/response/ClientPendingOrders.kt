package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The client's market orders still waiting for the dealer. Every field is nullable, so a missing
 * list or flag must be handled.
 */
data class ClientPendingOrders(
    @SerializedName("data")
    val data: List<PendingOpenPosition>?,
    @SerializedName("httpStatus")
    val httpStatus: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
