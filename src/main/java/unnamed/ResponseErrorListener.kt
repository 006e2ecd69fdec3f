package unnamed

/** Told when a request fails, with the server's message or the network error. */
interface ResponseErrorListener {
    fun onError(error: Throwable)
}
