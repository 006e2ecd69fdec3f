package com.lanredor.arktrader.data.model.report

/**
 * Trade book type - OPEN or CLOSED
 */
enum class TradeBookType {
    /**
     * OPEN items are open positions; CLOSED items are closed orders.
     */
    OPEN,
    CLOSED
}
