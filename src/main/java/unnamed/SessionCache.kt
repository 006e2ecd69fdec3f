package unnamed

/** Items cached for the signed-in account; emptied when the account changes. */
object SessionCache {
    @JvmField
    val items = ArrayList<Any>()

    @JvmStatic
    fun reset() {
        items.clear()
    }
}
