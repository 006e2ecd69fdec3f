package com.lanredor.arktrader.data

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The global session: which trading server the app talks to and who is signed in on it. There is
 * one instance for the whole process, reached as AppContext.AppSession.getInstance() (Java and
 * Kotlin), AppContext.instance, or through the other names below.
 */
class AppContext private constructor() {

    /**
     * Base URL of the trading gateway; ApiService builds its Retrofit client on it. At start-up it
     * comes from pref SELECTED_SERVER_URL, else the current server's proxy URL, else this value,
     * and selecting a server replaces it. Retrofit needs a valid URL before any server has been
     * chosen, so it starts as a placeholder.
     */
    var serverUrl: String = "http://localhost/"

    /** Name of the selected server; the current server is looked up by it. */
    var serverName: String = ""
        private set

    /** Company name of the current server, set whenever a server is selected. */
    var serverCompanyName: String = ""

    /** Id of the signed-in account, as the gateway paths and the Redis channels take it. */
    @JvmField
    var userId: String = ""

    /** Login name of the signed-in user; empty while nobody has signed in. */
    @JvmField
    var userName: String = ""

    /** Session key of the Redis client reflection; a reconnect request for another key is ignored. */
    var redisKey: String = ""

    /** Set once the user has logged out; the server list is then no longer refreshed. */
    var isLoggedOut: Boolean = false

    /** True while a login (manual or automatic) is running. */
    var isLoggingIn: Boolean = false

    /** Whether the Redis price feed is connected; the home screen connects it when it is not. */
    @JvmField
    var redisConnected: Boolean = false

    /** Set once the minified company (server) list has been loaded. */
    @JvmField
    var minifiedLoaded: Boolean = false

    /** Set before market forms whose first position type is 2 are submitted. */
    @JvmField
    var pendingPosTypeTwo: Boolean = false

    /** When set, the back key on the main screen shows the summary page instead of exiting. */
    @JvmField
    var returnToSummaryOnBack: Boolean = false

    /** When set, the next two-factor settings response opens no setup dialog and clears it. */
    var skipTwoFactorSetup: Boolean = false

    /** The bank details last entered in a cash request comment; they prefill the next request. */
    var bankDetails: String = ""

    /** Set when a cart checkout starts on cart tab 1 and the session asks for the flag. */
    var checkoutFlag: Boolean = false

    /** Set together with checkoutFlag by the in-app cart's checkout. */
    var marketCheckoutFlag: Boolean = false

    fun updateServerName(name: String) {
        serverName = name
    }

    /**
     * Formats a server time in the device's locale with the given java.text.DateFormat date and
     * time styles (the callers pass LONG with SHORT or MEDIUM). Unless hideMilliseconds is set
     * (pref selectedServerHideMilliSecs, true when unset), the seconds carry milliseconds.
     */
    fun formatSystemDateTime(date: Date, dateStyle: Int, timeStyle: Int, hideMilliseconds: Boolean): String {
        val format = DateFormat.getDateTimeInstance(dateStyle, timeStyle) as SimpleDateFormat
        if (!hideMilliseconds) {
            format.applyPattern(format.toPattern().replace("ss", "ss.SSS"))
        }
        return format.format(date)
    }

    companion object AppSession {
        @JvmField
        val instance = AppContext()

        @JvmField
        val INSTANCE = instance

        fun getInstance(): AppContext = instance
    }
}

// The same session under the names the other callers import.
typealias AppSession = AppContext
typealias AppData = AppContext
typealias SessionManager = AppContext
