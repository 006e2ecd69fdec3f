/*
 * Gathers app-wide helpers in a companion object, plus one class whose typeId decides how it
 * behaves for several of the interfaces it implements. The companion reads app state from
 * ATraderApp and its preferences. It also restores the selected trading, balance and proxy
 * servers, formats times and version info, and maintains the Facebook in-app purchase caches.
 * Purchase logging runs in a fixed order: loadPurchaseDetails drops purchases not newer than the
 * last logged time and advances that time, mergePurchaseAndSkuDetails pairs the rest with product
 * details, and logPurchases sends each pair to the analytics logger. Instance members also answer
 * Retrofit callbacks for amount units, ProfileInstaller results, preference summaries and Firebase
 * component creation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.BalanceServer
import com.lanredor.arktrader.data.model.GetAmountUnitsResponse
import com.lanredor.arktrader.data.model.ProxyServer
import com.lanredor.arktrader.view.MainActivity
import com.cioccarellia.ksprefs.KsPrefs
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.iap.BillingClientVersion
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.Context as FirebaseContext
import androidx.core.content.pm.PackageInfoCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.events.Subscriber
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.utils.AdapterPredicate
import io.realm.kotlin.RealmConfiguration
import androidx.profileinstaller.ProfileInstaller
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.osensetrader.osensetrader.R
import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneMetadata
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor

class AppUtils(val typeId: Int) :
    ConfigValueSource<Any>,
    Callback<Any>,
    ProfileInstaller.DiagnosticsCallback,
    Preference.SummaryProvider<Preference>,
    ServiceLocator,
    ComponentFactory<Any>,
    ObjectMarker {
    companion object {
        /**
         * These are shared instances keyed by typeId. typeZero is the receiver logPurchases uses,
         * and typeTwo is the instance whose create() wraps the background Executor.
         */
        @JvmField
        var altCachedInstance: AppUtils? = null
        @JvmField
        var cachedInstance: AppUtils? = null
        @JvmField
        val typeZero: AppUtils = AppUtils(0)
        @JvmField
        val lock: Any = Any()
        @JvmField
        val typeTwo: AppUtils = AppUtils(2)
        @JvmField
        val typeThree: AppUtils = AppUtils(3)
        @JvmField
        val typeFour: AppUtils = AppUtils(4)
        @JvmField
        val typeFive: AppUtils = AppUtils(5)

        @JvmStatic
        fun isDarkModeEnabled(): Boolean {
            // An explicit user theme choice wins. Without one, the current server's enableDarkMode
            // is used, and the system setting is used only when that is null.
            val ksPrefs = getPrefs()
            return if (ksPrefs.pull("user_theme_preference_set", false)) {
                getPrefs().pull("is_night_mode", false)
            } else {
                // The mask 48 (UI_MODE_NIGHT_MASK) keeps the night bits of uiMode, and 32
                // (UI_MODE_NIGHT_YES) means the system is in night mode.
                ServerRepository.currentServer.enableDarkMode
                    ?: ((getAppContext().getResources().getConfiguration().uiMode and 48) == 32)
            }
        }

        @JvmStatic
        fun getAppContext(): Context {
            return ATraderApp.appContext
        }

        /**
         * Moves both last-logged times forward to the newest known purchase time, then empties the
         * Facebook product and purchase caches.
         */
        @JvmStatic
        fun syncLastLoggedTimes() {
            // If the crash shield has flagged this class, the method does nothing. Otherwise any
            // throwable is handed to the shield instead of propagating.
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                    0
                )
                // The starting value is the larger stored time, but never below the fixed floor.
                // So missing keys, which read as 0, still give the floor.
                var jLongValue = maxOf(
                    maxOf(
                        sharedPreferences.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0L),
                        sharedPreferences.getLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", 0L)
                    ),
                    1736528400000L
                )
                val copyOnWriteArraySet = CopyOnWriteArraySet<String>()
                val sharedPreferences2 = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.iap.PRODUCT_DETAILS",
                    0
                )
                if (sharedPreferences2.contains("PURCHASE_DETAILS_SET")) {
                    copyOnWriteArraySet.addAll(
                        sharedPreferences2.getStringSet(
                            "PURCHASE_DETAILS_SET",
                            HashSet()
                        ) ?: HashSet()
                    )
                    val iterator: Iterator<String> = copyOnWriteArraySet.iterator()
                    while (iterator.hasNext()) {
                        // Each entry is split at its first ';'. An entry with no second part or a
                        // non-numeric time throws here and is skipped.
                        try {
                            // The stored purchase time is in seconds.
                            val jLongValue2 =
                                iterator.next().split(";", limit = 2)[1].toLong() * 1000L
                            // log10(1000) is 3, so only values with 11 to 15 digits count. For
                            // example, "abc;1234567890" gives 1234567890000, which has 13 digits
                            // and is accepted.
                            if (Math.abs(jLongValue2.toString().length - 13) < Math.log10(1000.0)) {
                                jLongValue = maxOf(jLongValue, jLongValue2)
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // Both keys get the same maximum, so subscriptions and purchases share one cutoff
                // afterwards.
                sharedPreferences.edit()
                    .putLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", jLongValue).apply()
                sharedPreferences.edit()
                    .putLong("TIME_OF_LAST_LOGGED_PURCHASE", jLongValue).apply()
                // This must stay after the read above, because it also clears the PRODUCT_DETAILS
                // file that the purchase set came from.
                clearFacebookPrefs()
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppUtils::class.java)
            }
        }

        /**
         * Returns (found, item, null). The third element is null in every returned triple, and the
         * predicate always receives position -1 for sub items.
         */
        @JvmStatic
        fun findMatchingItem(
            adapterElement: IAdapter<IDrawerItem<*>>,
            i: Int,
            iDrawerItem: IDrawerItem<*>,
            funArgsHandler: AdapterPredicate<IDrawerItem<*>>,
            z: Boolean
        ): Triple<Boolean, IDrawerItem<*>?, Int?> {
            // Only collapsed items are searched, depth first. The first match wins, and a match
            // counts only when z is true.
            if (!iDrawerItem.isExpanded) {
                for (iDrawerItem2 in iDrawerItem.subItems) {
                    if (iDrawerItem2 is IDrawerItem<*> && funArgsHandler.apply(adapterElement, i, iDrawerItem2, -1) && z) {
                        return Triple(true, iDrawerItem2, null)
                    }
                    if (iDrawerItem2 is IDrawerItem<*>) {
                        // The recursion descends into every sub item, whether or not it matched.
                        // Its own children are only searched if that child is itself collapsed.
                        val result = findMatchingItem(
                            adapterElement,
                            i,
                            iDrawerItem2,
                            funArgsHandler,
                            z
                        )
                        if (result.first) {
                            return result
                        }
                    }
                }
            }
            return Triple(false, null, null)
        }

        /**
         * Sets the launched flag in the IAP cache. A failure during the write is swallowed, while
         * a failure getting the preferences goes to the crash shield.
         */
        @JvmStatic
        fun markAppLaunched() {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                    0
                )
                try {
                    sharedPreferences.edit().putBoolean("APP_HAS_BEEN_LAUNCHED_KEY", true)
                        .apply()
                } catch (ignored: Exception) {
                }
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppUtils::class.java)
            }
        }

        @JvmStatic
        fun clearDebugFlag() {
            ATraderApp.isInDebugMode = false
        }

        @JvmStatic
        fun touchAppInstance() {
            ATraderApp.instance
        }

        @JvmStatic
        fun markLoggedNow() {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                // The launched flag is set first, then both last-logged times are stamped with the
                // same current time. Purchases up to now are then treated as already logged.
                markAppLaunched()
                try {
                    val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                        0
                    )
                    val jCurrentTimeMillis = System.currentTimeMillis()
                    sharedPreferences.edit().putLong(
                        "TIME_OF_LAST_LOGGED_SUBSCRIPTION", jCurrentTimeMillis
                    ).apply()
                    sharedPreferences.edit().putLong(
                        "TIME_OF_LAST_LOGGED_PURCHASE", jCurrentTimeMillis
                    ).apply()
                } catch (ignored: Exception) {
                }
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppUtils::class.java)
            }
        }

        /**
         * indexOfKey returns the inverted insertion point for a missing key, and the key before
         * that point is chosen instead. For keys [2, 5, 9] and i = 6, indexOfKey gives -3, inv()
         * gives 2, and the result is 1, the index of key 5. A key below all others gives -1.
         */
        @JvmStatic
        fun indexOfKeyOrPrevious(sparseArray: SparseArray<*>?, i: Int): Int {
            return sparseArray!!.indexOfKey(i).let { if (it < 0) it.inv() - 1 else it }
        }

        @JvmStatic
        fun findActionTypeById(i: Int): RequestActionType {
            // This is a linear scan, and the first constant with a matching id wins. If no
            // constant has that id, NoSuchElementException is thrown.
            for (requestActionType in RequestActionType.values()) {
                if (requestActionType.id == i) {
                    return requestActionType
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        @JvmStatic
        fun getCurrentActivity(): Activity? {
            // Returns null when the app instance, its lifecycle callbacks or their activity is
            // absent.
            return ATraderApp.instance?.activityLifecycleCallbacks?.activity
        }

        // Default settings that expire one hour from now.
        @JvmStatic
        fun buildCacheConfig(mapper: CurrentTimeProvider): Settings {
            val limits = Settings.SessionData(8, 4)
            val options = Settings.FeatureFlagData(true, false, false)
            val jCurrentTimeMillis = System.currentTimeMillis() + 3600000L
            return Settings(
                jCurrentTimeMillis,
                limits,
                options,
                0,
                3600,
                10.0,
                1.2,
                60
            )
        }

        /**
         * Empties the SKU details, purchase and product details preference files. Each clear is
         * applied asynchronously.
         */
        @JvmStatic
        fun clearFacebookPrefs() {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.SKU_DETAILS",
                    0
                )
                val sharedPreferences2 = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.PURCHASE",
                    0
                )
                sharedPreferences.edit().clear().apply()
                sharedPreferences2.edit().clear().apply()
                FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.internal.iap.PRODUCT_DETAILS",
                    0
                ).edit().clear().apply()
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppUtils::class.java)
            }
        }

        /**
         * Filters map against the last logged time (which mutates map), pairs the survivors with
         * the details in map2 under package name s, and logs each pair. A null result from either
         * step ends in the crash shield.
         */
        @JvmStatic
        fun logPurchases(
            map: ConcurrentHashMap<String, JSONObject>,
            map2: ConcurrentHashMap<String, JSONObject>,
            z: Boolean,
            s: String?,
            billingClientVersion: BillingClientVersion,
            z2: Boolean
        ) {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                // typeZero is also the crash-shield key for the logging loop, so a crash there
                // flags that object rather than the class.
                val appUtilsTypeZero = typeZero
                val mapMergePurchaseAndSkuDetails = appUtilsTypeZero.mergePurchaseAndSkuDetails(
                    appUtilsTypeZero.loadPurchaseDetails(map, z), map2, s
                )
                if (!CrashShieldHandler.isObjectCrashing(appUtilsTypeZero)) {
                    try {
                        for ((key, value) in mapMergePurchaseAndSkuDetails!!) {
                            AutomaticAnalyticsLogger.logPurchase(key, value, z)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, appUtilsTypeZero)
                    }
                }
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppUtils::class.java)
            }
        }

        @JvmStatic
        fun getMainActivity(): MainActivity {
            // Throws if no main activity has been stored on the app.
            return ATraderApp.mainActivity!!
        }

        /**
         * Builds event parameters. A non-empty fixed value is used as is. Otherwise the views
         * along the parameter's path are searched, and the first one with non-empty text supplies
         * the value. A parameter with neither leaves no entry.
         */
        @JvmStatic
        fun buildBundleFromParameters(eventBinding: EventBinding, view: View, view2: View): Bundle {
            val bundle = Bundle()
            for (parameter in Collections.unmodifiableList(eventBinding.viewParameters)) {
                val value = parameter.value
                val name = parameter.name
                if (value == null || value.length <= 0) {
                    if (parameter.path.size > 0) {
                        // A "relative" path is resolved from view2. Any other path type is
                        // resolved from view.
                        for (matchedView in if (parameter.pathType == "relative") {
                            CodelessMatcher.ViewMatcher.findViewByPath(
                                eventBinding,
                                view2,
                                parameter.path,
                                0,
                                -1,
                                view2.javaClass.simpleName
                            )
                        } else {
                            CodelessMatcher.ViewMatcher.findViewByPath(
                                eventBinding,
                                view,
                                parameter.path,
                                0,
                                -1,
                                view.javaClass.simpleName
                            )
                        }) {
                            if (matchedView.getView() != null) {
                                val strExtract = ViewHierarchy.getTextOfView(matchedView.getView() as View)
                                if (strExtract.length > 0) {
                                    bundle.putString(name, strExtract)
                                    // Only the first non-empty text is kept for each parameter.
                                    break
                                }
                            }
                        }
                    }
                } else {
                    bundle.putString(name, parameter.value)
                }
            }
            return bundle
        }

        @JvmStatic
        fun isFlagSet(): Boolean {
            return ATraderApp.isInDebugMode
        }

        @JvmStatic
        fun getPrefs(): KsPrefs = ATraderApp.prefs

        @JvmStatic
        fun getRealmConfig(): RealmConfiguration {
            return ATraderApp.realmConfig
        }

        @JvmStatic
        fun refreshServerSelection(i: Int) {
            // Bit 0 of i decides whether companies are fetched at the end. For example, i = 3
            // fetches and i = 2 does not.
            val z2 = (i and 1) != 0
            val string = getAppContext().getString(R.string.COMPANY_NAME)
            // initialized is only ever set to true here, and only when COMPANY_NAME is non-empty.
            // It is never reset.
            if (string.length > 0) {
                ATraderApp.initialized = true
            }
            val session = AppSession.getInstance()
            var pull = getPrefs().pull("SELECTED_SERVER_URL", "")
            val currentUrl = session.serverUrl
            // URL precedence is the saved URL, then the current server's proxy URL, then the URL
            // already in the session. For example, if nothing is saved and the proxy URL is empty,
            // the session keeps its own URL.
            if (pull.length == 0) {
                pull = ServerRepository.currentServer.getServerUrlWithProxy()
                if (pull.length == 0) {
                    pull = currentUrl
                }
            }
            session.serverUrl = pull
            session.updateServerName(getPrefs().pull("selectedServerName", ""))
            // The server is looked up by the name just stored in the session. The balance and
            // proxy selections below therefore apply to this newly chosen server.
            ServerRepository.currentServer =
                ServerRepository.getInstance().findServerByName(AppSession.getInstance().serverName)
            val pull3 = getPrefs().pull("SELECTED_BALANCE_SERVER_URL", "")
            // When a balance URL is saved, exactly the servers with that URL become selected and
            // all others are deselected. A blank saved URL leaves the selection unchanged.
            if (!(pull3 == null || pull3.isBlank())) {
                val balanceServers: List<BalanceServer?>? =
                    ServerRepository.currentServer.balanceServers
                if (balanceServers != null) {
                    for (server: BalanceServer? in balanceServers) {
                        server!!.selected =
                            server.URL == pull3
                    }
                }
            }
            val pull4 = getPrefs().pull("SELECTED_PROXY_SERVER_URL", "")
            // Proxy selection follows the same rule as balance servers: a match is selected, the
            // rest are cleared, and a blank saved URL changes nothing.
            if (!(pull4 == null || pull4.isBlank())) {
                val proxyServers: List<ProxyServer?>? =
                    ServerRepository.currentServer.proxyServers
                if (proxyServers != null) {
                    for (server: ProxyServer? in proxyServers) {
                        server!!.selected =
                            server.URL == pull4
                    }
                }
            }
            // The fetch only runs when bit 0 is set, an activity is on screen, and the session is
            // not logged out.
            if (z2 && getCurrentActivity() != null && !AppSession.getInstance().isLoggedOut) {
                ServerRepository.getInstance().fetchMinifiedCompanies(WorkerTask(6), true)
            }
        }

        @JvmStatic
        fun getVersionCode(): String {
            val packageInfo: PackageInfo = getAppContext().getPackageManager().getPackageInfo(
                getAppContext().getPackageName(),
                0
            )
            // On API 28 and up, the long version code is used, which can exceed the int
            // versionCode.
            return if (Build.VERSION.SDK_INT >= 28) {
                PackageInfoCompat.getLongVersionCode(packageInfo).toString()
            } else {
                packageInfo.versionCode.toString()
            }
        }

        @JvmStatic
        fun getVersionName(): String {
            // Returns an empty string when the package has no version name.
            return (getAppContext().getPackageManager().getPackageInfo(
                getAppContext().getPackageName(), 0
            ).versionName ?: "")
        }

        /**
         * A time of day of a symbol's close times (closeFrom, closeTo), "H:mm" or "HH:mm:ss" with
         * or without a fraction of a second, in 24-hour form "HH:mm": "9:30:00" gives "09:30".
         * Text in any other form is shown as it stands.
         */
        @JvmStatic
        fun formatServiceTimeToTwentyFourHours(time: String): String {
            val match = Regex("""^\s*(\d{1,2}):(\d{2})(?::\d{2}(?:\.\d+)?)?\s*$""").find(time) ?: return time
            val (hours, minutes) = match.destructured
            // Seconds and fractions are dropped, for example "7:05:30.5" becomes "07:05". Digits
            // are not range-checked, so "25:70" comes back unchanged.
            return hours.padStart(2, '0') + ":" + minutes
        }
    }

    /**
     * typeId selects which flag to read. Each branch first fetches its supplier's instance, then
     * returns the static setting. Ids not listed here, including 0 and 2 to 5, fall to the service
     * flag.
     */
    override fun resolveValue(): Any? {
        return when (this.typeId) {
            19 -> {
                MetricsFlagsSupplier.instance.get() as MetricsFlags
                MetricsFlags.enabled.get() as Boolean
            }
            21 -> {
                ClientFlagsSupplier.instance.get() as ClientFlags
                ClientFlags.enabled.get() as Boolean
            }
            22 -> {
                RemoteConfigSupplier.instance.get() as RemoteConfigValues
                RemoteConfigValues.longSetting.get() as Long
            }
            23 -> {
                RemoteConfigSupplier.instance.get() as RemoteConfigValues
                (RemoteConfigValues.intSetting.get() as Long).toInt()
            }
            24 -> {
                RemoteConfigSupplier.instance.get() as RemoteConfigValues
                (RemoteConfigValues.otherIntSetting.get() as Long).toInt()
            }
            25 -> {
                RemoteConfigSupplier.instance.get() as RemoteConfigValues
                RemoteConfigValues.stringSetting.get() as String?
            }
            26 -> {
                SessionFlagsSupplier.instance.get() as SessionFlags
                SessionFlags.enabled.get() as Boolean
            }
            else -> {
                ServiceFlagsSupplier.instance.get() as ServiceFlags
                ServiceFlags.enabled.get() as Boolean
            }
        }
    }

    fun getKeyOf(metadata: PhoneMetadata): Any? {
        return metadata.id
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    override fun onResultReceived(i: Int, serializable: Any?) {
        // Maps ProfileInstaller result codes to their names. Code 9 and unknown codes give an
        // empty string.
        val str =
            if (i == 1) "RESULT_INSTALL_SUCCESS" else if (i == 2) "RESULT_ALREADY_INSTALLED" else if (i == 3) "RESULT_UNSUPPORTED_ART_VERSION" else if (i == 4) "RESULT_NOT_WRITABLE" else if (i == 5) "RESULT_DESIRED_FORMAT_UNSUPPORTED" else if (i == 6) "RESULT_BASELINE_PROFILE_NOT_FOUND" else if (i == 7) "RESULT_IO_EXCEPTION" else if (i == 8) "RESULT_PARSE_EXCEPTION" else if (i == 10) "RESULT_INSTALL_SKIP_FILE_SUCCESS" else if (i == 11) "RESULT_DELETE_SKIP_FILE_SUCCESS" else ""
        // Only the failure codes 6, 7 and 8 are logged, and data is passed as the Throwable that
        // caused the failure.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        }
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val preference2 = preference as EditTextPreference
        // An empty or null text shows the "not set" string instead of a blank summary.
        return if (TextUtils.isEmpty(preference2.text)) preference2.context.getString(R.string.not_set) else preference2.text
    }

    /**
     * Removes from map every purchase at or before the last logged time for its kind, records the
     * newest purchaseTime seen, and returns a copy of what is left. Returns null if the crash
     * shield has flagged this object or catches a failure.
     */
    fun loadPurchaseDetails(
        map: ConcurrentHashMap<String, JSONObject>,
        z: Boolean
    ): HashMap<String, JSONObject?>? {
        var jLongValue = 0L
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                0
            )
            // z picks the subscription cutoff and otherwise the purchase cutoff. A missing key
            // reads as the fixed floor.
            val jLongValue2 = if (z) {
                sharedPreferences.getLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", 1736528400000L)
            } else {
                sharedPreferences.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 1736528400000L)
            }
            // Iterate over a copy because entries are removed from the map.
            val it: Iterator<*> = map.toMap().entries.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val entry = it.next() as Map.Entry<*, *>
                val string = entry.key as String
                val value = entry.value as JSONObject
                try {
                    if (value.has("purchaseToken") && value.has("purchaseTime")) {
                        val j = value.getLong("purchaseTime")
                        // For example, with a cutoff of 1000 and purchases at 900 and 1500, the
                        // 900 entry is removed and the maximum becomes 1500. Entries lacking
                        // purchaseToken or purchaseTime stay in the map untouched.
                        if (j <= jLongValue2) {
                            map.remove(string)
                        }
                        jLongValue = maxOf(jLongValue, j)
                    }
                } catch (unused: Exception) {
                }
            }
            // The maximum also counts removed entries, so the stored cutoff never moves backwards.
            // If no entry has both fields, the maximum stays 0 and nothing is written.
            if (jLongValue >= jLongValue2) {
                if (z) {
                    sharedPreferences.edit().putLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", jLongValue)
                        .apply()
                } else {
                    sharedPreferences.edit().putLong("TIME_OF_LAST_LOGGED_PURCHASE", jLongValue)
                        .apply()
                }
            }
            return HashMap(map)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return null
        }
    }

    /**
     * This object reports no services, so callers that check hasService first never reach
     * getService.
     */
    override fun hasService(clazz: Class<*>?): Boolean {
        return false
    }

    override fun getService(clazz: Class<*>?): Nothing {
        throw IllegalStateException("This should never be called.")
    }

    /**
     * Pairs each purchase with the product details under the same key. The result maps the
     * purchase JSON text to the details JSON text, in iteration order. Purchases without details,
     * and null purchases, which throw inside the try, are left out.
     */
    fun mergePurchaseAndSkuDetails(
        map: HashMap<String, JSONObject?>?,
        map2: ConcurrentHashMap<String, JSONObject>,
        s: String?
    ): LinkedHashMap<String, String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val linkedHashMap = LinkedHashMap<String, String>()
            for ((key, jSONObject) in map!!) {
                val jSONObject2 = map2[key]
                try {
                    // This adds packageName to the caller's JSON object itself, so the purchase
                    // text includes it.
                    jSONObject!!.put("packageName", s)
                    if (jSONObject2 != null) {
                        linkedHashMap[jSONObject.toString()] = jSONObject2.toString()
                    }
                } catch (unused: Exception) {
                }
            }
            return linkedHashMap
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return null
        }
    }

    /**
     * Shows the failure message to the user, falling back to the throwable's text when it has no
     * message.
     */
    override fun onFailure(call: Call<Any>, th: Throwable) {
        AppSession.getInstance().showError(th.message ?: th.toString(), null)
        Log.e("amountUnitList", "onFailure: " + th.message)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val code = response.code()
        // Only 200 and 201 count as success. A body with null data leaves the stored units as they
        // were, and other codes show the error body text.
        if (code == 200 || code == 201) {
            val getAmountUnitsResponse = response.body() as GetAmountUnitsResponse?
            if (getAmountUnitsResponse != null) {
                getAmountUnitsResponse.data?.let { arrayList ->
                    AmountUnitRepository.units = arrayList
                }
            }
        } else {
            AppSession.getInstance().showError(response.errorBody()!!.string(), null)
        }
    }

    @Synchronized
    internal fun getCodelessMatcher(): CodelessMatcher {
        // The shared matcher is made on first use and reused after.
        return CodelessMatcher.getInstance()
    }

    /**
     * typeId 16 names itself NO_SOURCE, and every other id uses the default Object text.
     */
    override fun toString(): String {
        when (this.typeId) {
            16 -> return "NO_SOURCE"
        }
        return super.toString()
    }

    /**
     * This delegates to buildCacheConfig, so the result is always the default settings with a
     * fresh one-hour expiry.
     */
    fun buildFromJson(mapper: CurrentTimeProvider, `object`: JSONObject): Settings {
        return buildCacheConfig(mapper)
    }

    override fun create(c: ComponentContainer): Any? {
        // typeId 2 wraps the qualified Executor, which must be present. Every other typeId
        // builds the analytics connector.
        return when (this.typeId) {
            2 -> ExecutorHolder((c.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor?)!!)
            else -> AnalyticsConnectorImpl.getInstance(c.get(FirebaseApp::class.java), c.get(FirebaseContext::class.java), c.get(Subscriber::class.java))
        }
    }
}
