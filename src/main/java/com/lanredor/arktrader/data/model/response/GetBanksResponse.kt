package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName
import com.lanredor.arktrader.data.model.Bank

/**
 * The broker's banks (BranchRepository.loadBanks keeps the enabled ones). Absent keys keep the
 * defaults: no banks, success false and status 403.
 */
data class GetBanksResponse(
    @SerializedName("data")
    val data: List<Bank>? = null,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
