package com.lanredor.arktrader.data.global

/** Label of a line drawn on the chart page; the value is the text the page shows. */
enum class ChartLineText(val value: String) {
    BUY("BUY"),
    SELL("SELL"),
    BUY_LIMIT("BUY LIMIT"),
    BUY_STOP("BUY STOP"),
    SELL_LIMIT("SELL LIMIT"),
    SELL_STOP("SELL STOP"),
    SL("SL"),
    TP("TP")
}
