package unnamed

/** Told which list item was tapped, with its position. */
fun interface ItemInvokeAction {
    fun invoke(item: Any?, position: Int)
}
