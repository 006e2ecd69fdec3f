package com.lanredor.arktrader.data.global

/**
 * Side of a position. The value is the posType code the server sends: 1 is BUY and 2 is SELL, so a
 * closing BUY is priced at the bid and a closing SELL at the ask.
 */
enum class PosType(val value: Int) {
    BUY(1),
    SELL(2)
}
