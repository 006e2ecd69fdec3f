/*
 * Response envelope that Gson fills with a data list plus message, httpStatus, timestamp and
 * success, all nullable except the list, which defaults empty.
 */
package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetAmountUnitsResponse(

    @SerializedName("data")
    var data: ArrayList<Unit> = arrayListOf(),

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("httpStatus")
    var httpStatus: Int? = null,

    @SerializedName("timestamp")
    var timestamp: Long? = null,

    @SerializedName("success")
    var success: Boolean? = null
)
