/*
 * Ties each history kind to an integer code.
 */
package com.lanredor.arktrader.data.global

enum class HistoryType(val value: Int) {
    OPEN(1),
    CLOSE(2),
    MONEY(3),
    ENTRY(4),
    SLTP(5);

    companion object {
        /**
         * An unknown code, such as 9, falls back to OPEN.
         */
        fun fromInt(value: Int): HistoryType = values().firstOrNull { it.value == value } ?: OPEN
    }
}
