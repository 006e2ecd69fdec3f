/*
 * Wraps the Branch entries as a non-null list in data, inside the shared envelope of httpStatus,
 * success and message.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Branch
import com.google.gson.annotations.SerializedName

data class GetBranchesResponse(
    @SerializedName("data")
    val data: List<Branch>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
