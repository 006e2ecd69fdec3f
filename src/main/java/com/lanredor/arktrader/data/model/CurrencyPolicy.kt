package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

/**
 * Trading policy of one symbol, matched to it by currencyId. Type ids of 1 mean a fixed amount and
 * 2 a percentage. A holding margin of -1.0 means none is set, and the required margin of the same
 * side applies instead. Every parameter has a default, so CurrencyPolicy() is the empty policy.
 */
data class CurrencyPolicy(
    @SerializedName("currencyId")
    val currencyId: Int = 0,
    @SerializedName("minimumAmountPerDeal")
    val minimumAmountPerDeal: Double = 0.0,
    @SerializedName("maximumAmountPerDeal")
    val maximumAmountPerDeal: Double = 0.0,
    @SerializedName("maximumQuantity")
    val maximumQuantity: Double = 0.0,
    @SerializedName("openCommissionTypeId")
    val openCommissionTypeId: Int = 0,
    @SerializedName("openCommissionValue")
    val openCommissionValue: Double = 0.0,
    @SerializedName("closedCommissionTypeId")
    val closedCommissionTypeId: Int = 0,
    @SerializedName("closedCommissionValue")
    val closedCommissionValue: Double = 0.0,
    @SerializedName("intraDayCommissionTypeId")
    val intraDayCommissionTypeId: Int = 0,
    @SerializedName("intraDayCommissionValue")
    val intraDayCommissionValue: Double = 0.0,
    @SerializedName("limitOffset")
    val limitOffset: Double = 0.0,
    @SerializedName("stopOffset")
    val stopOffset: Double = 0.0,
    @SerializedName("requiredMarginTypeId")
    val requiredMarginTypeId: Int = 0,
    @SerializedName("requiredMargin")
    val requiredMargin: Double = 0.0,
    @SerializedName("sellRequiredMarginType")
    val sellRequiredMarginType: Int = 0,
    @SerializedName("sellRequiredMargin")
    val sellRequiredMargin: Double = 0.0,
    @SerializedName("buyHoldingMarginType")
    val buyHoldingMarginType: Int = 0,
    @SerializedName("buyHoldingMargin")
    val buyHoldingMargin: Double = -1.0,
    @SerializedName("sellHoldingMarginType")
    val sellHoldingMarginType: Int = 0,
    @SerializedName("sellHoldingMargin")
    val sellHoldingMargin: Double = -1.0,
    @SerializedName("spreadTypeId")
    val spreadTypeId: Int = 0,
    @SerializedName("spread")
    val spread: Double = 0.0,
    @SerializedName("spreadBalance")
    val spreadBalance: Double = 0.0,
    @SerializedName("buyOnly")
    val buyOnly: Boolean = true,
    @SerializedName("sellOnly")
    val sellOnly: Boolean = true
)
