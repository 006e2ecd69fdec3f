package com.lanredor.arktrader.data.global

/**
 * Row kinds of the souk lists. The ordinal is the adapters' view type: 0 header, 1 catalogue item,
 * 2 cart item, 3 empty row / footer, 4 summary. Items are parcelled by name.
 */
enum class SoukItemType {
    TYPE_HEADER,
    TYPE_CATALOGUE,
    TYPE_CART,
    TYPE_EMPTY_ITEM,
    TYPE_SUMMARY
}
