package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

/**
 * A broker bank from getBanks, listed on the deposit-request screen. details is the text copied
 * to the clipboard there. The two last fields are not read by the recovered code; their names are
 * this class's own.
 */
data class Bank(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("accountNumber")
    val accountNumber: String? = null,
    @SerializedName("enable")
    val enable: Boolean = false
)
