/*
 * Holds one login session record that Gson reads from JSON; only isInvestor and userID are
 * non-nullable.
 */
package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills reason from whichever of the keys "reason", "Reason" or "logoutReason" appears in the
 * JSON.
 */
data class LoginReportData(
    @SerializedName("deviceType")
    val deviceType: String?,
    @SerializedName("isInvestor")
    val isInvestor: Boolean,
    @SerializedName("isSuccess")
    val isSuccess: Boolean?,
    @SerializedName("loginDate")
    val loginDate: String?,
    @SerializedName("logoutDate")
    val logoutDate: String?,
    @SerializedName(value = "reason", alternate = ["Reason", "logoutReason"])
    val reason: String? = null,
    @SerializedName("userID")
    val userID: Int,
    @SerializedName("userIP")
    val userIP: String?,
)
