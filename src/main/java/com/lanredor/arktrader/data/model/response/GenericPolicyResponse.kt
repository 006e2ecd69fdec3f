package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.GenericPolicy
import com.google.gson.annotations.SerializedName

/**
 * The dealer's policy for one user type and policy id.
 */
data class GenericPolicyResponse(
    @SerializedName("data")
    val data: GenericPolicy,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
