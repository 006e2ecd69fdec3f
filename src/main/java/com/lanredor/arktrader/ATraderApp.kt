/*
 * Sets up process-wide state when the app starts, then exposes it through a companion object that
 * other code reads statically. The constructor stores the instance, and attachBaseContext installs
 * MultiDex. onCreate then registers the activity tracker, initialises icons and the optional
 * Facebook SDK, applies the saved locale, and checks and stores the Realm configuration. After
 * that it sets up drawer image loading, creates a WebView, refreshes the server selection, starts
 * ApiService, and picks night mode. The lateinit fields application and realmConfig exist only
 * once onCreate has assigned them, and reading either earlier throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.webkit.WebView

import com.lanredor.arktrader.data.model.realm.BalanceServerRealm
import com.lanredor.arktrader.data.model.realm.CustomButtonRealm
import com.lanredor.arktrader.data.model.realm.MailDepartmentsRealm
import com.lanredor.arktrader.data.model.realm.ProxyServerRealm
import com.lanredor.arktrader.data.model.realm.ServerRealm
import com.lanredor.arktrader.data.model.realm.SymbolRealm
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.MainActivity
import com.cioccarellia.ksprefs.KsPrefs
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.multidex.MultiDex
import android.app.Application
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.internal.platform.realmObjectCompanionOrNull
import com.mikepenz.iconics.Iconics
import com.mikepenz.materialdrawer.util.DrawerImageLoader

import unnamed.ActivityLifecycleTracker
import unnamed.ApiService
import unnamed.AppUtils
import unnamed.CoilDrawerImageLoader
import unnamed.ObjectFactory
import unnamed.ServerRepository

class ATraderApp : Application() {

    /**
     * Runs at construction, before attachBaseContext and onCreate, so instance is set first;
     * appContext still needs the base context attached before it can be read.
     */
    init {
        instance = this
    }

    /**
     * currentActivity casts the activity this tracker holds to BaseActivity, so that cast throws
     * if the held activity is null or of another type.
     */
    val activityLifecycleCallbacks = ActivityLifecycleTracker()

    override fun attachBaseContext(base: Context) {
        // Runs after super.attachBaseContext, since the install reads the application's info
        // through its base context.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Registered before anything else in onCreate, so activities created after this point are
        // reported to the tracker.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        application = this

        Iconics.init(applicationContext)

        // GET_META_DATA is what fills metaData; the null-safe reads below turn a missing bundle or
        // key into an empty string.
        val applicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val metaData = applicationInfo.metaData
        val facebookId = metaData?.getString("com.facebook.sdk.ApplicationId") ?: ""
        val clientToken = metaData?.getString("com.facebook.sdk.ClientToken") ?: ""

        // Facebook starts only when both values are non-blank; for example, an ID with a token of
        // "  " skips it.
        if (!(facebookId.isBlank() || clientToken.isBlank())) {
            FacebookSdk.sdkInitialize(applicationContext)
            AppEventsLogger.activateApp(this, null)
        }

        // Falls back to "en" when no language has been saved; forLanguageTags accepts a
        // comma-separated list of BCP 47 tags.
        val languageCode = AppUtils.getPrefs().pull("LANGUAGE_CODE", "en")
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(languageCode)
        // Apply the saved language: through the platform locale service on API 33+, else via the
        // locales AppCompat stores and applies to its activities.
        AppCompatDelegate.setApplicationLocales(appLocale)

        val schema = setOf(
            ServerRealm::class,
            SymbolRealm::class,
            UnPwRealm::class,
            ProxyServerRealm::class,
            BalanceServerRealm::class,
            MailDepartmentsRealm::class,
            CustomButtonRealm::class
        )
        // Fails at startup, naming the class, if any schema class lacks the companion generated by
        // the Realm compiler plugin, instead of failing later when a realm is opened.
        schema.forEach { realmClass ->
            if (realmObjectCompanionOrNull(realmClass) == null)
                throw IllegalArgumentException("Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema. Found: ${realmClass.qualifiedName}. If ${realmClass.qualifiedName} is a valid subclass: This class has not been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin been applied to the project with this model class?")
        }

        // Stores the database as default.realm in the app's internal files directory; building the
        // configuration does not open the realm.
        val configuration = RealmConfiguration.Builder(schema)
            .directory(filesDir.absolutePath)
            .name("default.realm")
            .build()

        // Kept in the companion so other code opens realms with this same schema and file.
        realmConfig = configuration

        DrawerImageLoader.init(CoilDrawerImageLoader())
        // Any exception while creating the WebView is logged and sent to Crashlytics, so onCreate
        // continues.
        try {
            val webView = WebView(applicationContext)
        } catch (ex: Exception) {
            Log.e("ATraderApp", "WebView init failed", ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        AppUtils.refreshServerSelection(2)
        ApiService.init()

        // Night mode values: 2 = night, 1 = day, -1 = no preference
        if (AppUtils.getPrefs().pull("user_theme_preference_set", false) == false) {
            val serverSettings = ServerRepository.currentServer
            val enableDarkMode = serverSettings.enableDarkMode
            // A null enableDarkMode means the server sets no theme, so the system setting is
            // followed.
            if (enableDarkMode != null) {
                if (enableDarkMode) {
                    AppCompatDelegate.setDefaultNightMode(2)
                } else {
                    AppCompatDelegate.setDefaultNightMode(1)
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(-1)
            }
        } else {
            // Once the user has chosen a theme, the stored is_night_mode wins over the server; a
            // missing value counts as day.
            if (AppUtils.getPrefs().pull("is_night_mode", false)) {
                AppCompatDelegate.setDefaultNightMode(2)
            } else {
                AppCompatDelegate.setDefaultNightMode(1)
            }
        }
    }

    companion object {
        /**
         * Both fields refer to the same object: instance is set in the constructor, application
         * only in onCreate.
         */
        lateinit var instance: ATraderApp
        lateinit var application: ATraderApp

        @JvmField
        var mainActivity: MainActivity? = null

        /** The main screen; callers reach it only while it exists. */
        @JvmStatic
        fun getMainActivity(): MainActivity = mainActivity!!

        /** The application context, for resources and services outside any screen. */
        @JvmStatic
        val appContext: Context
            get() = instance.applicationContext

        /** The screen last brought to the front (see ActivityLifecycleTracker). */
        @JvmStatic
        val currentActivity: BaseActivity
            get() = instance.activityLifecycleCallbacks.activity as BaseActivity

        /** The user's theme choice, else the server's, else the system's (AppUtils.isDarkModeEnabled). */
        @JvmStatic
        val isDarkModeEnabled: Boolean
            get() = AppUtils.isDarkModeEnabled()

        /** When set, the login screen's server button does not open the server list. */
        @JvmField
        var serverSelectionLocked = false

        /** When set, the company list keeps every company (no hide-from-universal filter). */
        @JvmField
        var showAllServers = false

        /** Debug flag; AppUtils.clearDebugFlag clears it. */
        @JvmField
        var isInDebugMode = false

        @JvmField
        var initialized = false
        @JvmField
        var enabled = false
        @JvmField
        var darkModeEnabled = false

        /**
         * Reading this before onCreate reaches the assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var realmConfig: RealmConfiguration

        /**
         * Built on first access and then reused; Kotlin's default lazy is synchronized, and the
         * cast throws if the result is not a KsPrefs.
         */
        @JvmStatic
        val prefs by lazy { ObjectFactory(0).invoke() as KsPrefs }
    }
}
