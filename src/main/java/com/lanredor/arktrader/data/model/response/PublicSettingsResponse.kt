package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The reply envelope and its data, the key/value entries of the public settings. Absent keys keep
 * the defaults: success false, status 403 and no entries.
 */
data class PublicSettingsResponse(
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: List<PublicSettingsData> = emptyList()
)
