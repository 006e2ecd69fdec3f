package unnamed

/** The actions of a trade row of the deals list: its options, selection, swipe and expansion. */
interface TradeRowActions {
    fun onBindTradeItem()
    fun refreshTradeAdapter()
    fun setTradeSelected()
    fun onSwipeRowBound()
    fun toggleExpanded()
}
