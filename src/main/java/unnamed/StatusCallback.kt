package unnamed

/**
 * The outcome of a request as text: onResponse gets the server's message (for some requests
 * "succeed" or an empty text means success), onFailure the error when no answer came.
 */
interface StatusCallback {
    fun onResponse(message: String)
    fun onFailure(e: Throwable)
}
