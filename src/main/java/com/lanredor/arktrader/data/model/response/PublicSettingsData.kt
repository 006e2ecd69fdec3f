package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One key/value entry of the server's public settings (GET admin/api/v1/publicSettings), e.g.
 * passwordMinLength = "8" or passwordupperchar = "true".
 */
data class PublicSettingsData(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null
)
