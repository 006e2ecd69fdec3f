package unnamed

import android.os.SystemClock

/** When a screen last came to the front (elapsed real time, ms). */
object ForegroundTracker {
    @JvmStatic
    var lastResumedAt = 0L
        private set

    @JvmStatic
    fun onActivityResumed() {
        lastResumedAt = SystemClock.elapsedRealtime()
    }
}
