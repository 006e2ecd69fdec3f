package com.lanredor.arktrader.data.global

/**
 * Holding label of a quotes row: NO_HOLDING when the account holds no position in the symbol,
 * otherwise RAISED / DEPRESSED / NO_CHANGE by the sign of the holding's profit and loss.
 */
enum class QuotesLabelType {
    NO_HOLDING,
    RAISED,
    DEPRESSED,
    NO_CHANGE
}
