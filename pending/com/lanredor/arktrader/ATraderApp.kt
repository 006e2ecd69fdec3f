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
import com.lanredor.arktrader.view.MainActivity
import com.mikepenz.iconics.Iconics
import com.mikepenz.materialdrawer.util.DrawerImageLoader

import unnamed.ActivityLifecycleTracker
import unnamed.ApiService
import unnamed.AppContextProvider
import unnamed.AppEventsConfig
import unnamed.AppUtils
import unnamed.BaseApplication
import unnamed.CoilDrawerImageLoader
import unnamed.ContextInstaller
import unnamed.ErrorReporter
import unnamed.LocaleManagerHelper
import unnamed.NamedDispatcher
import unnamed.ObjectFactory
import unnamed.PlatformLocaleList
import unnamed.RealmClassUtils
import unnamed.RealmContextOptions
import unnamed.RealmPaths
import unnamed.ServerRepository
import unnamed.ThemeMode
import unnamed.p4
import unnamed.qh1

class ATraderApp : BaseApplication() {

    /**
     * Set at construction, so instance is readable before attachBaseContext and onCreate run,
     * unlike application.
     */
    init {
        instance = this
    }

    private val activityLifecycleCallbacks = ActivityLifecycleTracker()

    override fun attachBaseContext(base: Context) {
        // Runs before super.attachBaseContext, so it gets the application before its base context
        // is attached.
        ContextInstaller.install(this)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        application = this

        Iconics.init(applicationContext)

        val applicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data, and both values then fall back
        // to empty strings.
        val metaData = applicationInfo.metaData
        val facebookId = metaData?.getString("com.facebook.sdk.ApplicationId") ?: ""
        val clientToken = metaData?.getString("com.facebook.sdk.ClientToken") ?: ""

        // Event logging is activated only when both the ID and the client token are non-blank.
        if (!(facebookId.isBlank() || clientToken.isBlank())) {
            AppContextProvider.initialize(applicationContext)
            AppEventsConfig.activate(this, null)
        }

        val languageCode = AppUtils.getPrefs().pull("LANGUAGE_CODE", "en")
        val appLocale: qh1 = qh1.a(languageCode)
        // Apply the saved language: through the platform locale service on API 33+, else via the stored locales
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = ThemeMode.localeManager()
            if (localeManager != null) {
                LocaleManagerHelper.setApplicationLocales(
                    localeManager,
                    PlatformLocaleList.forLanguageTags(appLocale.b())
                )
            }
        } else if (appLocale != ThemeMode.requestedLocales) {
            // The locale is stored and applied under one lock, so another caller cannot interleave
            // between the two steps.
            synchronized(ThemeMode.localesLock) {
                ThemeMode.requestedLocales = appLocale
                ThemeMode.applyRequestedLocales()
            }
        }

        val schema = setOf(
            ServerRealm::class,
            SymbolRealm::class,
            UnPwRealm::class,
            ProxyServerRealm::class,
            BalanceServerRealm::class,
            MailDepartmentsRealm::class,
            CustomButtonRealm::class
        )
        // Any class without a Realm companion stops startup here, before a configuration is built
        // from the schema.
        schema.forEach { realmClass ->
            if (RealmClassUtils.findRealmCompanion(realmClass) == null)
                throw IllegalArgumentException("Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema. Found: ${realmClass.qualifiedName}. If ${realmClass.qualifiedName} is a valid subclass: This class has not been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin been applied to the project with this model class?")
        }

        val path = RealmPaths.defaultPath()
        val options = RealmContextOptions(null, 0)
        val notifier = NamedDispatcher("notifier-default.realm", 0)
        val writer = NamedDispatcher("writer-default.realm", 0)
        val configuration = p4(path, schema, notifier, writer, options)

        // realmConfig is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        realmConfig = configuration

        DrawerImageLoader.init(CoilDrawerImageLoader())
        // The WebView is created and then discarded. A failure is logged and reported but does not
        // stop startup.
        try {
            val webView = WebView(applicationContext)
        } catch (ex: Exception) {
            Log.e("ATraderApp", "WebView init failed", ex)
            ErrorReporter.report(ex)
        }

        AppUtils.refreshServerSelection(2)
        ApiService.init()

        // Night mode values: 2 = night, 1 = day, -1 = no preference
        if (AppUtils.getPrefs().pull("user_theme_preference_set", false) == false) {
            // With no saved user choice, the current server's setting decides. Null leaves the
            // mode at no preference.
            val serverSettings = ServerRepository.currentServer
            val enableDarkMode = serverSettings.getEnableDarkMode()
            if (enableDarkMode != null) {
                if (enableDarkMode) {
                    ThemeMode.setNightMode(2)
                } else {
                    ThemeMode.setNightMode(1)
                }
            } else {
                ThemeMode.setNightMode(-1)
            }
        } else {
            // Once the user has chosen, is_night_mode decides, and day is used when it is absent.
            if (AppUtils.getPrefs().pull("is_night_mode", false)) {
                ThemeMode.setNightMode(2)
            } else {
                ThemeMode.setNightMode(1)
            }
        }
    }

    companion object {
        lateinit var instance: ATraderApp
        lateinit var application: ATraderApp

        var mainActivity: MainActivity? = null

        var initialized = false
        var enabled = false
        var darkModeEnabled = false

        lateinit var realmConfig: p4

        /**
         * Built on first access. The default lazy is synchronized, so only one instance is
         * created.
         */
        val lazyHolder by lazy { ObjectFactory() }
    }
}
