package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

data class BalanceServer(
    @SerializedName("URL") var URL: String? = "",
    @SerializedName("selected") var selected: Boolean = false
)
