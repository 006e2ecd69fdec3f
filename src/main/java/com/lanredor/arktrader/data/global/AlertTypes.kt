package com.lanredor.arktrader.data.global

/**
 * Row kind of a price alert list item. The ordinal is the view type: 0 and 1 are alert cards, 2
 * the empty-state row.
 */
enum class AlertType {
    TYPE_ITEM,
    TYPE_HIT,
    TYPE_EMPTY;

    companion object {
        @JvmField
        val lookup = AlertTypeLookup()
    }
}

class AlertTypeLookup

/** The price an alert watches: 1 is the bid, anything else the ask. */
enum class AlertPriceType(val label: String) {
    BID("Bid"),
    ASK("Ask");

    companion object {
        @JvmField
        val lookup = AlertPriceTypeLookup()
    }
}

class AlertPriceTypeLookup

/** The same choice named for physical sessions: 1 is sell, anything else buy. */
enum class AlertPriceTypePhysical(val label: String) {
    SELL("Sell"),
    BUY("Buy");

    companion object {
        @JvmField
        val lookup = AlertPriceTypePhysicalLookup()
    }
}

class AlertPriceTypePhysicalLookup

/** The alert's condition: 1 is "greater than", anything else "less than". */
enum class AlertConditionType(val label: String) {
    GREATER(">"),
    LESS("<");

    companion object {
        @JvmField
        val lookup = AlertConditionTypeLookup()
    }
}

class AlertConditionTypeLookup
