package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the activity last brought to the front: set when one resumes, cleared when that one is
 * destroyed.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var activity: Activity? = null

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
