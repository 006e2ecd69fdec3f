package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName
import com.lanredor.arktrader.data.model.Symbol

/**
 * The symbol catalogue (SymbolRepository.loadSymbols). Absent keys keep the defaults: no symbols,
 * success false and status 403.
 */
data class GetSymbolsResponse(
    @SerializedName("data")
    val data: List<Symbol> = emptyList(),
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
