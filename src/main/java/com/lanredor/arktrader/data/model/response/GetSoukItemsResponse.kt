/*
 * Wraps the SoukItem entries as a non-null list in data; only the envelope fields declare
 * defaults, data declares none.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.SoukItem
import com.google.gson.annotations.SerializedName

data class GetSoukItemsResponse(
    @SerializedName("data")
    val data: List<SoukItem>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
