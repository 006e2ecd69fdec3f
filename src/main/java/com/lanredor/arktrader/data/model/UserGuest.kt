package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

// The guest login a server offers, read from its "guest" object.
data class UserGuest(
    @SerializedName("username") var username: String? = "",
    @SerializedName("password") var password: String? = ""
)
