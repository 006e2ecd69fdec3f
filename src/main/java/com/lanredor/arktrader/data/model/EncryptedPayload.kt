/*
 * Gson-mapped pair of strings, p1 and p2, both defaulting to empty.
 */
package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

data class EncryptedPayload(
    @SerializedName("p1")
    val p1: String="",
    @SerializedName("p2")
    val p2: String=""
)
