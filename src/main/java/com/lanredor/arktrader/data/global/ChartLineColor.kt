package com.lanredor.arktrader.data.global

/** Colour of a line drawn on the chart page, as CSS colour text: blue buys, red sells, orange SL/TP. */
enum class ChartLineColor(val value: String) {
    BLUE("#1976D2"),
    RED("#E53935"),
    ORANGE("#FB8C00")
}
