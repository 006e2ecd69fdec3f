package com.lanredor.arktrader.data

import java.util.Date
import unnamed.MarginCalculator

/**
 * Account figures kept current with the prices: the price feed marks balance, equity and margin
 * as stale after each tick and calls refreshAccount(), which works the margin out again from the
 * open deals at the new prices.
 */
class AppManager private constructor() {

    var isBalanceUpdated = false
    var isEquityUpdated = false
    var isMarginUpdated = false

    /** Server time in the device locale, as AppContext formats it. */
    fun formatSystemDateTime(date: Date, dateStyle: Int, timeStyle: Int, hideMilliseconds: Boolean): String =
        AppContext.getInstance().formatSystemDateTime(date, dateStyle, timeStyle, hideMilliseconds)

    /**
     * Works out the used margin again; free margin is the equity left over and the margin level
     * the equity as a percentage of the used margin (0 without used margin).
     */
    fun refreshAccount() {
        val standing = MarginCalculator.currentStanding
        val usedMargin = MarginCalculator.getTotalRequiredMargin()
        val freeMargin = standing.equity - usedMargin
        val marginLevel = if (usedMargin > 0.0) standing.equity / usedMargin * 100 else 0.0
        val refreshed = standing.copy(usedMargin = usedMargin, freeMargin = freeMargin, marginLevel = marginLevel)
        if (refreshed != standing) {
            MarginCalculator.updateStanding(refreshed)
        }
        isBalanceUpdated = true
        isEquityUpdated = true
        isMarginUpdated = true
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
