package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

data class ProxyServer(
    @SerializedName("name") var name: String? = "",
    @SerializedName("URL") var URL: String? = "",
    @SerializedName("selected") var selected: Boolean = false,
    // Lower values come first in the proxy list.
    @SerializedName("priority") var priority: Int = 0
)
