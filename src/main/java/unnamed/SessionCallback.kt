package unnamed

/**
 * Keeps the analytics session of the app: checks it when the app comes to the foreground,
 * records user activity (which restarts an expired session) and starts a new session.
 */
interface SessionCallback {
    fun checkForegroundSession()
    fun recordActivity(time: Long)
    fun startSession(time: Long)
}
