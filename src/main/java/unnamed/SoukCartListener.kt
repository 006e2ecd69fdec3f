package unnamed

/**
 * The eSouq catalogue screen's cart actions on an item, by item id.
 */
interface SoukCartListener {
    fun removeOneFromCart(item: Int)

    fun addToCart(item: Int)

    fun removeFromCart(item: Int)

    /** A row's cart button was tapped. */
    fun onItemSelected(item: Int)
}
