package unnamed

/**
 * The per-trade menu action of the deals screen goes by both names: the options sheet builds it as
 * TradeAction, the class is TradeMenuAction.
 */
typealias TradeAction = TradeMenuAction
