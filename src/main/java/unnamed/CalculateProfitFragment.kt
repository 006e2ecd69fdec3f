package unnamed

/** The profit calculator (CurrencyPairScreen), under the name its other callers use. */
typealias CalculateProfitFragment = CurrencyPairScreen
