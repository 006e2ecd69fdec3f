package com.lanredor.arktrader.data.global

/**
 * How far the first load of the deals has got: nothing fetched yet, or one of the two lists
 * (positions, orders) fetched; when the second arrives the deals are complete.
 */
enum class DealStatus {
    FETCHED_NOTHING,
    FETCHED_ONE
}
