package unnamed

/** Told the message a request ended with; an empty message means it succeeded. */
fun interface ErrorMessageListener {
    fun showMessage(message: String)
}
