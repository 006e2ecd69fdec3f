package com.lanredor.arktrader.data.global

/**
 * How far the refresh of the deals has come since the financial standing was requested:
 * FETCHED_NOTHING until the first of the two lists (positions, orders) has arrived, FETCHED_ONE after.
 */
enum class DealStatus {
    FETCHED_NOTHING,
    FETCHED_ONE
}
