package com.lanredor.arktrader.data.model.report

/**
 * Flattened trade book item for UI display
 * This class can represent both open positions and closed orders in a unified format
 */
data class TradeBookDisplayItem(
    val stableId: String,
    val tradeBookType: TradeBookType,   // OPEN or CLOSED
    val currencyName: String,
    val ticketId: Long?,
    val openTicketId: Long?,
    val posType: Int?,
    val formattedDateTime: String,      // display string
    val sortTimeMillis: Long,
    val amount: Double,
    val price: Double,
    val pnl: Double,
    val commission: Double,
    val comment: String,
    val posCurrencyId: Int?,
    // UI state
    var isExpanded: Boolean = false
)
