/*
 * Totals a list of trade book items into profit/loss, commission and net figures; from does all
 * the summing.
 */
package com.lanredor.arktrader.data.model.report

data class TradeBookSummary(
    val profitLoss: Double,     // sum of item P&L
    val commission: Double,     // sum of negated item commissions
    val net: Double                // profitLoss + commission
) {
    companion object {
        fun from(reports: List<TradeBookDisplayItem>): TradeBookSummary {
            val profitLoss = reports.sumOf { it.pnl }
            // Negating means a commission of 3.0 counts as -3.0, so an item with pnl 10.0 gives
            // net 7.0; an empty list gives all zeros.
            val commission = reports.sumOf { -it.commission }
            return TradeBookSummary(
                profitLoss = profitLoss,
                commission = commission,
                net = profitLoss + commission
            )
        }
    }
}
