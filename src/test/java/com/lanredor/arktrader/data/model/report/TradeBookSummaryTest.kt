/*
 * Checks that TradeBookSummary.from adds up profit, turns the summed commissions negative and nets
 * the two, and that an empty list gives all zeros.
 */
package com.lanredor.arktrader.data.model.report

import org.junit.Assert.assertEquals
import org.junit.Test

class TradeBookSummaryTest {
    private fun item(pnl: Double, commission: Double) = TradeBookDisplayItem(
        "1", TradeBookType.CLOSED, "EURUSD", 1L, null, 1, "", 0L, 1.0, 1.1, pnl, commission, "", null
    )

    @Test
    fun commissionsAreNegatedAndAddedToProfit() {
        // Profit is 15 + (-5) = 10, the commissions 2 + 1 become -3, and the net is 10 - 3 = 7.
        val summary = TradeBookSummary.from(listOf(item(15.0, 2.0), item(-5.0, 1.0)))
        assertEquals(10.0, summary.profitLoss, 1e-9)
        assertEquals(-3.0, summary.commission, 1e-9)
        assertEquals(7.0, summary.net, 1e-9)
    }

    @Test
    fun emptyListGivesZeros() {
        assertEquals(TradeBookSummary(0.0, 0.0, 0.0), TradeBookSummary.from(emptyList()))
    }
}
