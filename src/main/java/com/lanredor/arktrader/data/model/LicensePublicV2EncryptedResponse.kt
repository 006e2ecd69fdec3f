/*
 * Gson-mapped response envelope whose fields all have defaults, so missing keys leave success
 * false and the others null.
 */
package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

data class LicensePublicV2EncryptedResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: EncryptedPayload? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("timestamp") val timestamp: String? = null
)
