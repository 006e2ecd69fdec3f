package unnamed

import android.os.Bundle

/**
 * An analytics event handed to the measurement worker thread (kind 6, posted by
 * ViewHolderAdapter.logEvent): when it runs, the measurement service logs the event under the
 * app id.
 */
class EventRunnable(
    @JvmField val logger: ViewHolderAdapter,
    @JvmField val appId: String,
    @JvmField val eventName: String,
    @JvmField val params: Bundle,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        (logger.target as MeasurementService).logEvent(appId, eventName, params)
    }
}
