package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate

/**
 * Puts the app's language back on an activity's resources. The screens call it first thing in
 * onCreate, and it is needed again after a WebView has loaded, since creating a WebView resets the
 * process's resources to the system locale. The language is the one ATraderApp applies at start-up
 * with AppCompatDelegate.setApplicationLocales (pref LANGUAGE_CODE); with none set, nothing changes.
 */
object ActivityTracker {
    @JvmStatic
    fun track(activity: Activity) {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) return
        val resources = activity.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    // The same call under the name the other screens use
    @JvmStatic
    fun register(activity: Activity) = track(activity)
}
