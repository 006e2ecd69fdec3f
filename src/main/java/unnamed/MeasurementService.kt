package unnamed

import android.os.Bundle
import android.os.Handler

/**
 * What the measurement roles of ViewHolderAdapter (EventLogger, SessionCallback) and EventRunnable
 * work on: the measurement service, its log holder, its worker and its event tracker.
 */
interface MeasurementService {
    /** The holder of the service's logger; null while the service has none. */
    val x_2: LogHolder?

    /** The measurement worker, on which logged events run. */
    fun x(): Handler

    /** Logs the event under the app id. */
    fun logEvent(appId: String, eventName: String, params: Bundle)

    fun getEventTracker(): EventTracker

    fun isEnabled(): Boolean

    interface LogHolder {
        val logger: Logger
    }

    interface Logger {
        val error: SessionTracker.Channel
    }

    interface EventTracker {
        fun resetSession()
    }

    companion object {
        /** Throws unless the logger has been created. */
        @JvmStatic
        fun ensureInitialized(logger: Logger?) {
            if (logger == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}
