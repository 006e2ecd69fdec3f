package unnamed

/** The eSouq currency chosen from an item (selectedCurrencyId) and the one the screen opens with (defaultCurrencyId). */
object SoukSession {
    @JvmField
    var selectedCurrencyId = 0

    @JvmField
    var defaultCurrencyId = 0
}
