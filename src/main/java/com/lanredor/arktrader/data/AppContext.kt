package com.lanredor.arktrader.data

import android.app.AlertDialog
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.osensetrader.osensetrader.R
import unnamed.ApiCallback2
import unnamed.ApiService
import unnamed.AppUtils
import java.text.DateFormat
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

    /** Whether a trading server to talk to is chosen (its gateway URL is known); registering needs one. */
    fun isConnected(): Boolean = unnamed.ServerRepository.currentServer.serverUrl.isNotEmpty()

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

    /** The last login answer. */
    var loginResponse: LoginResponse? = null
        private set

    /** The account's time zone offset from GMT, in hours; the chart and the date pickers use it. */
    var timeZoneOffset: Double = 0.0

    /** The history screen's period (HistoryMenuListener): 0 day, 1 week, 2 month, 3 all. */
    @JvmField
    var historyPeriod = 0

    /** Whether the account may transfer money to another account (the transfer screen's money tab). */
    var moneyTransferEnabled: Boolean = false

    /** Whether the account may transfer positions to another account. */
    var positionTransferEnabled: Boolean = false

    /** The credit loan limit of the account; loan requests are offered only above 0. */
    var loanLimit: Double = 0.0

    /** Whether the net deals screen is turned off for the account. */
    var netDealsDisabled: Boolean = false

    /** The account's net (metal balance) deals. */
    var netDeals: List<com.lanredor.arktrader.data.model.NetDeal> = emptyList()

    /** The account's net deals by symbol id (the quotes' holding labels). */
    fun getNetDealsBySymbol(): Map<Int, List<com.lanredor.arktrader.data.model.NetDeal>> = netDeals.groupBy { it.symbolId }

    /** The net deals of the client's other accounts (transfer targets). */
    var otherNetDeals: List<com.lanredor.arktrader.data.model.NetDeal> = emptyList()

    /** Whether amounts are entered as quantities (units of the metal) rather than money. */
    var quantityMode: Boolean = false

    /** The account's base currency, in which money amounts are shown. */
    var baseCurrency: Symbol = Symbol()

    /** How the base currency is shown (its mode name). */
    var baseCurrencyMode: String = ""

    fun isQuantityMode(): Boolean = quantityMode

    /**
     * The simple layout of the main screens: the account and trade screens in place of net deals
     * and history (MainActivityNavigator). No recovered setting turns it on.
     */
    var simpleMode: Boolean = false

    fun isSimpleMode(): Boolean = simpleMode

    /** The signed-in account among the client's accounts (UserRepository.users), or an empty User. */
    fun getCurrentUser(): com.lanredor.arktrader.data.model.User =
        com.lanredor.arktrader.data.repository.UserRepository.users.lastOrNull { it.id == userId }
            ?: com.lanredor.arktrader.data.model.User()

    /** The client's first loaded account, the one a login starts on (AccountRepository.loadAccounts), or an empty User. */
    val defaultUser: com.lanredor.arktrader.data.model.User
        get() = com.lanredor.arktrader.data.repository.UserRepository.users.firstOrNull() ?: com.lanredor.arktrader.data.model.User()

    /** What the account's settings allow: cash delivery and deposit requests. */
    class Settings {
        var enableCashDelivery: Boolean = false
        var enableDepositRequest: Boolean = false
    }

    private val settings = Settings()

    fun settings(): Settings = settings

    fun isNetDealsDisabled(): Boolean = netDealsDisabled

    fun hasNetDeals(): Boolean = netDeals.isNotEmpty()

    /**
     * Keeps the answer of a successful login: its token for the gateway (also in pref TOKEN, where
     * the home-screen widget finds it after the process restarts), its Redis session key and what
     * the account may do.
     */
    fun setLoginResponse(response: LoginResponse) {
        loginResponse = response
        ApiService.token = response.data.token ?: ""
        AppUtils.getPrefs().push("TOKEN", ApiService.token)
        redisKey = response.data.redisKey ?: ""
        moneyTransferEnabled = response.data.moneyTransferEnabled
        positionTransferEnabled = response.data.positionTransferEnabled
        settings.enableCashDelivery = response.data.enableCashDelivery
        settings.enableDepositRequest = response.data.enableDepositRequest
        loanLimit = response.data.loanLimit
        isLoggingIn = false
        isLoggedOut = false
    }

    /** Title of the app's alert dialogs: the app's name. */
    val alertTitle: String
        get() = AppUtils.getAppContext().getString(R.string.app_name)

    /**
     * Shows an error message in an alert on the screen in front; when it is closed, callback (if
     * any) is told the message.
     */
    fun showError(message: String, callback: ApiCallback2?) {
        val activity = AppUtils.getCurrentActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(alertTitle)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                callback?.onMessage(message)
            }
            .show()
    }

    /**
     * A failed request: the loading dialog goes away and the error is shown; a failure to reach
     * the server is shown as failed_connect_server.
     */
    fun handleError(error: Throwable, callback: ApiCallback2?) {
        (AppUtils.getCurrentActivity() as? com.lanredor.arktrader.view.BaseActivity)?.hideLoading()
        val message = error.message
        val text = if (message == null || message.contains("failed to connect to", true)) {
            AppUtils.getAppContext().getString(R.string.failed_connect_server)
        } else {
            message
        }
        showError(text, callback)
    }

    /** The same handling as handleError, under the name the callbacks use. */
    fun handleFailure(error: Throwable, callback: ApiCallback2?) = handleError(error, callback)

    /**
     * An error answer: its JSON "message" is shown, or request_error_msg when the body is empty,
     * HTML or has no message.
     */
    fun handleErrorBody(body: String?, callback: ApiCallback2?) {
        val fallback = AppUtils.getAppContext().getString(R.string.request_error_msg)
        val message = try {
            if (body == null || body.isBlank() || body.contains("html")) fallback
            else com.google.gson.JsonParser.parseString(body).asJsonObject.get("message")?.asString ?: fallback
        } catch (e: Exception) {
            fallback
        }
        (AppUtils.getCurrentActivity() as? com.lanredor.arktrader.view.BaseActivity)?.hideLoading()
        showError(message, callback)
    }

    /** A heartbeat failed for a signed-in user: the session is over and the login screen opens. */
    fun handleHeartbeatFailure() {
        isLoggedOut = true
        ATraderApp.mainActivity?.logoutAndRestart()
    }

    /**
     * An amount (quantity) with grouping and up to the symbol's digits (4 without a symbol), for
     * example 1234.5 → "1,234.5".
     */
    @JvmOverloads
    fun formatAmount(amount: Number?, symbol: Symbol? = null): String {
        if (amount == null) return ""
        val digits = symbol?.decimalDigits ?: 4
        // US symbols: the history totals parse the text back (dropping the grouping commas).
        val format = DecimalFormat("#,##0" + (if (digits > 0) "." + "#".repeat(digits) else ""), DecimalFormatSymbols(Locale.US))
        return format.format(amount)
    }

    /** Set when a close starts with at most one open position, so the whole account is closed. */
    var closingAllPositions: Boolean = false

    /** Set for a session signed in through the REST API rather than the app; a forced logout leaves it. */
    var isRestApi: Boolean = false

    /** When set, a forced logout ends the session without returning to the login screen. */
    var loginRedirectDisabled: Boolean = false

    /** Whether the margin calculator is opened for a buy; its title then reads "Buy". */
    var isBuy: Boolean = false

    /** Whether position comments are left out of the deal rows. */
    var isCommentHidden: Boolean = false

    /** The signed-in account's trading rules, as the deal and quote screens check them. */
    inner class Account {
        /** Id of the signed-in account. */
        val id: String
            get() = userId

        /** Login name of the signed-in account. */
        val username: String
            get() = userName

        /** A physical (metal) account: the pref isPhysical, which the login stores. */
        val isPhysical: Boolean
            get() = AppUtils.getPrefs().pull("isPhysical", false)

        /** Physical or Baghdad-style accounts hold net metal balances: no hedging, no close-all. */
        val isPhysicalORBaghdadStyle: Boolean
            get() = isPhysical || unnamed.ServerRepository.currentServer.baghdadStyle == true

        /** Whether the toolbar's home button goes back, as the back key returns to the summary page. */
        val homeNavigatesBack: Boolean
            get() = returnToSummaryOnBack

        /** Quotes-only users (the server's comma-separated QuotesOnlyUsers) may not trade. */
        val isTradingAllowed: Boolean
            get() = unnamed.ServerRepository.currentServer.quotesOnlyUsers.split(",")
                .none { it.trim().isNotEmpty() && it.trim().equals(userName, true) }
    }

    /**
     * Whether a cart checkout must carry checkoutFlag: the metal-balance tab (tab 1) of a
     * physical account pays from the account's metal.
     */
    fun needsCheckoutFlag(): Boolean = account.isPhysical

    /** Digits the history rows show amounts with. */
    @JvmField
    var decimals: Int = 2

    /** Set when the account's data changed unseen; the back key then refreshes the main screen. */
    @JvmField
    var syncPending: Boolean = false

    /** Set once the trades and orders have been fetched after sign-in. */
    var tradesLoaded: Boolean = false

    /** The signed-in account's rules (getAccount() from Java). */
    val account = Account()

    /** The app's language code (pref LANGUAGE_CODE, "en" when unset); "ar" lays the rows out right to left. */
    fun getCurrentLanguage(): String = AppUtils.getPrefs().pull("LANGUAGE_CODE", "en")

    /**
     * A text shown inside a row of the other direction (a date in an Arabic screen): wrapped so it
     * keeps its own direction.
     */
    fun formatDisplayText(text: String): String = android.text.BidiFormatter.getInstance().unicodeWrap(text)

    /** A quote (bid or ask) with the symbol's digits; without a symbol, as formatAmount shows it. */
    fun formatQuote(price: Double, symbol: Symbol?): String = symbol?.formatPrice(price) ?: formatAmount(price)

    /**
     * A money amount in the user's currency, with grouping and two decimals: the amount is in the
     * account's base currency and userCurrencyBid (the bid of the user's currency, when the row
     * carries one above 0) converts it.
     */
    @JvmOverloads
    fun formatMoney(value: BigDecimal, userCurrencyBid: Double? = null): String {
        val converted = if (userCurrencyBid != null && userCurrencyBid > 0.0) {
            value.multiply(BigDecimal.valueOf(userCurrencyBid))
        } else {
            value
        }
        return String.format(Locale.US, "%,.2f", converted)
    }

    /** A money amount in the base currency (the cart's charges and totals), as formatMoney. */
    fun formatMoney(value: Double): String = formatMoney(BigDecimal.valueOf(value))

    /** A net deal's money figure (commission, P&L) in the user's currency, as formatMoney. */
    fun formatValue(value: BigDecimal, userCurrencyBid: Double): String = formatMoney(value, userCurrencyBid)

    /**
     * An amount for a number field, from the text of its stepped value: up to the symbol's digits
     * (4 without a symbol), without grouping, so the field can be stepped again from its text.
     */
    fun formatValue(value: String, symbol: Symbol?): String =
        BigDecimal(value).setScale(symbol?.decimalDigits ?: 4, java.math.RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()

    /** A deal's commission in the user's currency, as formatMoney. */
    fun formatCommission(value: Double, userCurrencyBid: Double?): String =
        formatMoney(BigDecimal.valueOf(value), userCurrencyBid)

    /** A deal's profit or loss in the user's currency, as formatMoney. */
    fun formatProfit(value: Double, userCurrencyBid: Double?): String =
        formatMoney(BigDecimal.valueOf(value), userCurrencyBid)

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

        fun getInstance(): AppContext = instance

        /** The session's settings the screens share (the history period). */
        @JvmStatic
        fun getSettings(): AppContext = instance

        /** Marks the trades and orders as fetched (or not). */
        @JvmStatic
        fun markTradesLoaded(loaded: Boolean) {
            instance.tradesLoaded = loaded
        }

        /** The session, under the name the number fields format amounts through (formatValue). */
        @JvmStatic
        fun numberFormatter(): AppContext = instance

        /**
         * The address of one of the broker's web pages from a server setting (such as
         * onlineWithdrawURL): "http://" goes in front of an address without a scheme, and query,
         * when given, is added to its query string.
         */
        @JvmStatic
        fun buildUrl(url: String, query: String?): String {
            val full = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
            if (query.isNullOrEmpty()) return full
            return full + (if (full.contains('?')) "&" else "?") + query
        }

        /** A price with the symbol's digits; without a symbol, as formatAmount shows it. */
        @JvmStatic
        fun formatPrice(price: Double, symbol: Symbol?): String = instance.formatQuote(price, symbol)

        /** The price alerts the gateway echoed, as JSON text (PriceAlertCallback hands it on). */
        @JvmStatic
        fun serializeAlerts(alerts: List<com.lanredor.arktrader.data.model.DataModel.PriceAlertForm>): String =
            com.google.gson.Gson().toJson(alerts)

        /** What the web chart is initialised with (the account, its server and its GMT offset), and the account's 2FA. */
        class AccountSettings(
            /** The account's chart login (user name); empty while nobody has signed in. */
            @JvmField val login: String,
            /** The trading server's name. */
            @JvmField val server: String,
            /** The GMT offset in hours, from which the chart's time zone is picked. */
            @JvmField val offset: Double,
            /** The same offset, as the chart's data feed takes it (_svrGMT). */
            @JvmField val gmtOffset: Double,
            /** Whether the signed-in account has two-factor authentication on (the settings screen offers to turn it off). */
            @JvmField val twoFactorEnabled: Boolean = false
        )

        @JvmStatic
        fun getAccountSettings(): AccountSettings =
            AccountSettings(instance.userName, instance.serverName, instance.timeZoneOffset, instance.timeZoneOffset,
                instance.getCurrentUser().twoFactorAuthenticationEnabled)

        /**
         * Whether the session is the server's guest login (its UserGuest account), which may not
         * use eSouq or 2FA.
         */
        @JvmStatic
        fun isGuest(): Boolean {
            val guestName = unnamed.ServerRepository.currentServer.userGuest.username
            return !guestName.isNullOrEmpty() && guestName == instance.userName
        }
    }
}

// The same session under the names the other callers import.
typealias AppSession = AppContext
typealias AppData = AppContext
typealias SessionManager = AppContext
