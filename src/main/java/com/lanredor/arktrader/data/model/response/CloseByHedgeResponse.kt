package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

/**
 * data echoes the hedge pairs, each with the server's message for that pair.
 */
data class CloseByHedgeResponse(
    @SerializedName("data")
    val data: List<DataModel.CloseByHedgeForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
