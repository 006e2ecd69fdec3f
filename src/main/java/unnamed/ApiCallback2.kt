package unnamed

/**
 * Told how a request ended: [onMessage] with the server's message (empty when it succeeded),
 * [onError] with the failure.
 */
interface ApiCallback2 {
    fun onMessage(message: String)
    fun onError(t: Throwable)
}
