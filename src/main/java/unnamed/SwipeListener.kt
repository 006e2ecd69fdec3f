package unnamed

/**
 * What a SwipeableRowLayout reports to its row: a tap on the closed row, the row starting to open
 * and being open (both sent as the opening starts), and the row closed again.
 */
interface SwipeListener {
    fun onTap()
    fun onOpening()
    fun onOpened()
    fun onClosed()
}
