package com.lanredor.arktrader.data.global

/**
 * Direction of the last price change of a symbol's bid or ask. The order matters: callers map the
 * ordinal (1 raised, 2 depressed) and the feed's integer status (Symbol.changeStatusFromInt) onto it.
 */
enum class ChangeStatus {
    NO_CHANGE,
    RAISED,
    DEPRESSED
}
