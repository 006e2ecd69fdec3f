/*
 * Holds a login report reply mapped from JSON by Gson. It has no default values and no Parcel
 * support, and its data list may be null.
 */
package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

data class GetLoginReportResponse(
    @SerializedName("data")
    val loginData : List<LoginReportData>?,
    @SerializedName("dto")
    val dto : Any,
    @SerializedName("httpStatus")
    val httpStatus : Int,
    @SerializedName("message")
    val message : String,
    @SerializedName("success")
    val success : Boolean,
    @SerializedName("timestamp")
    val timestamp : Long
)
