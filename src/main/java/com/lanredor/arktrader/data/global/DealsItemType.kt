package com.lanredor.arktrader.data.global

/**
 * Row kind of the deals list. DealsAdapter uses the ordinal as the RecyclerView view type and treats
 * ordinal 3 as the footer, so the order of the constants matters.
 */
enum class DealsItemType {
    TYPE_ITEM,
    TYPE_POSITION_HEADER,
    TYPE_ORDER_HEADER,
    TYPE_FOOTER
}
