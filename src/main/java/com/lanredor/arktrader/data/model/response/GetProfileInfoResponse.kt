package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName
import com.lanredor.arktrader.data.model.DataModel

/**
 * The reply envelope and its data, the user's profile in the keys of the update request (the
 * profile screen compares its edits with it). Absent keys keep the defaults: success false,
 * status 403 and no profile.
 */
data class GetProfileInfoResponse(
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: DataModel.UpdateUserProfileRequest? = null
)
