package com.lanredor.arktrader.data.global

/**
 * What the order ticket (DoTradeActivity) is opened for; the value travels as the "ActionType"
 * intent extra.
 */
enum class ActionType(val value: Int) {
    NEW_TRADE(0),
    CLOSE_POSITION(1),
    MANAGE_POSITION(2),
    CLOSE_BY_HEDGE(3),
    UPDATE_ENTRY(4),
    UPDATE_SLTP(5);

    companion object {
        /** The type with this value; NEW_TRADE for an unknown value. */
        fun fromValue(value: Int): ActionType = values().firstOrNull { it.value == value } ?: NEW_TRADE
    }
}
