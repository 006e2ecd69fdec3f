package com.lanredor.arktrader.data.model

/**
 * A single price candle: open, close, low and high prices and the candle date, all as strings.
 */
class SymbolPrice(
    val OpenPrice: String,
    val ClosePrice: String,
    val LowPrice: String,
    val HighPrice: String,
    val CandleDate: String
)
