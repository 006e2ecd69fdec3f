package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's error reports: a caught failure goes to Firebase Crashlytics as a non-fatal. */
object ErrorReporter {
    @JvmStatic
    fun report(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
