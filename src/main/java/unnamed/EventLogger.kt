package unnamed

import android.os.Bundle

/** Logs an analytics event with its parameters on behalf of an app id. */
interface EventLogger {
    fun logEvent(appId: String, eventName: String, params: Bundle)
}
