package com.lanredor.arktrader.data.global

/** Style of a line drawn on the chart page, as the page's line style number (0 solid, 3 long dashes). */
enum class ChartLineStyle(val value: Int) {
    STRAIGHT_LINE(0),
    LONG_DASHES_LINE(3)
}
