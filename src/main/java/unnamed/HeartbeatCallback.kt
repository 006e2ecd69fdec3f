package unnamed

/** Told how a heartbeat ended: onResult("Success"), or onError with the server's text. */
interface HeartbeatCallback {
    fun onResult(result: String)
    fun onError(error: Throwable)
}
