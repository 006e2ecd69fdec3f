package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * The account's financial standing from getFinancialStandings. balance, credit and bonus are vars
 * because RedisConnectionManager applies money transactions to a copy before publishing it, and
 * compares that copy with the current standing to see whether anything changed.
 */
data class FinancialStanding(
    @SerializedName("balance")
    var balance: Double = 0.0,
    @SerializedName("credit")
    var credit: Double = 0.0,
    @SerializedName("bonus")
    var bonus: Double = 0.0,
    @SerializedName("equity")
    val equity: Double = 0.0,
    @SerializedName("currentPL")
    val currentPL: Double = 0.0,
    @SerializedName("usedMargin")
    val usedMargin: Double = 0.0,
    @SerializedName("freeMargin")
    val freeMargin: Double = 0.0,
    @SerializedName("marginLevel")
    val marginLevel: Double = 0.0
) {
    /**
     * Buy and sell totals of the open deals of one symbol, built by MarginCalculator to work out the
     * required margin. netCurrency is the symbol the totals belong to.
     */
    class OpenPositionsNettingTotals {
        var netCurrency: Symbol? = null
        var buyAmounts: Double = 0.0
        var buyAvgPrices: Double = 0.0
        var buyAvgRefScriptPrices: BigDecimal = BigDecimal.ZERO
        var sellAmounts: Double = 0.0
        var sellAvgPrices: Double = 0.0
        var sellAvgRefScriptPrices: BigDecimal = BigDecimal.ZERO
    }
}
