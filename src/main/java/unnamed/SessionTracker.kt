package unnamed

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * What a SessionCallback (ViewHolderAdapter) works on: the measurement service it belongs to, its
 * session settings, its logger and the event logger that records the session events.
 */
interface SessionTracker {
    val service: Any?

    /** Throws unless called on the measurement worker thread. */
    fun checkOnWorkerThread()

    /** Throws unless the service has been initialized. */
    fun checkInitialized()

    fun getConfig(): Config

    fun getLogger(): Logger

    fun getEventLogger(): Events

    /** The stored session state. */
    interface Config {
        val newSessionPending: AtomicBoolean
        val lastActivityTime: AtomicLong
        val sessionId: AtomicLong
        /** The first-fetch reference sent with a new session, if any. */
        val firstFetchRef: AtomicReference<String?>

        /** True when the time since the last activity exceeds the session timeout. */
        fun isSessionExpired(time: Long): Boolean
    }

    interface Logger {
        val verbose: Channel
    }

    /** One log level. */
    interface Channel {
        fun log(message: String)
        fun log(value: Any?, message: String)
    }

    interface Events {
        fun setUserProperty(time: Long, value: Any?, origin: String, name: String)
        fun logEvent(time: Long, params: Bundle, origin: String, name: String)
    }
}
