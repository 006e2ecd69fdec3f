package com.lanredor.arktrader.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import unnamed.ApiCallback2
import unnamed.MarginCalculator
import androidx.fragment.app.Fragment
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.data.repository.SymbolOrderRepository
import com.lanredor.arktrader.data.AppSession
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.model.interfaces.nameText
import com.mikepenz.materialdrawer.util.updateItem
import com.osensetrader.osensetrader.R
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import unnamed.AccountStatementMenu
import unnamed.ApiUtils
import unnamed.ActivityMainBinding
import unnamed.AppUtils
import unnamed.CashDeliveryMenu
import unnamed.ClickDispatcher
import unnamed.CreditLoanFragment
import unnamed.ClickHandler
import com.lanredor.arktrader.data.AppMessagingService
import com.lanredor.arktrader.data.AppManager
import unnamed.DepositMenu
import unnamed.DepositRequestMenu
import unnamed.LoanRequestMenu
import unnamed.DrawerMenuBuilder
import unnamed.CrmMenu
import unnamed.EconomicCalendarMenu
import unnamed.EducationCenterMenu
import unnamed.EsouqMenu
import unnamed.MailBadgeMenu
import unnamed.MarketNewsMenu
import unnamed.MarketWatchMenu
import unnamed.NetDealsFragment
import unnamed.NetMetalBalanceMenu
import unnamed.ObjectFactory
import unnamed.PlaylistFragment
import unnamed.PositionsMenu
import unnamed.QrScannerMenu
import com.lanredor.arktrader.data.model.QRUserData
import unnamed.RedisConnectionManager
import unnamed.ReportMenu
import unnamed.ServerRepository
import unnamed.SoukCart
import unnamed.SupportMenu
import unnamed.WebContentFragment
import unnamed.WebPageFragment
import com.lanredor.arktrader.view.fragment.WebViewActivity
import unnamed.TradingConfigMenu
import unnamed.TransferMenu
import unnamed.WithdrawFragment
import unnamed.WithdrawMenu
import unnamed.TransferMoneyFragment
import unnamed.AppUtilHub
import com.lanredor.arktrader.data.repository.LoginRepository
import android.view.Menu
import android.view.MenuItem
import unnamed.SymbolOptionsDialog
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.fragment.AccountFragment
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.lanredor.arktrader.view.fragment.TermsConditionsFragment
import unnamed.MainActivityClickListener
import unnamed.MainActivityNavigator
import unnamed.StatementsFragment
import unnamed.SymbolClickListener2
import unnamed.TradeFragment

/**
 * The main screen: the navigation drawer (DrawerMenuBuilder), the bottom navigation, the account
 * header and the current screen, a fragment made by ObjectFactory from a screen kind.
 */
class MainActivity : BaseActivity() {

    private lateinit var activityMainBinding: ActivityMainBinding

    fun getBinding(): ActivityMainBinding = activityMainBinding

    lateinit var drawerManager: DrawerMenuBuilder

    /** The fragment shown on screen. */
    @JvmField
    var currentFragment: Fragment? = null

    /**
     * A fragment prepared by a caller before it selects a drawer item (the transfer screen with
     * its deal); shown instead of a new one, then cleared.
     */
    @JvmField
    var dataCache: Fragment? = null

    /** Back presses counted by the exit timer (ClickHandler case 2): the second one exits. */
    @JvmField
    var cartCount = 0

    /** Set while the favourites list is shown; cleared when the account changes. */
    var isFavorite = false

    /** Set while an automatic login runs after the session was lost. */
    var isSelectionPending = false

    /** The saved accounts the drawer header lists (refreshProfileList), in the header's order. */
    @JvmField
    var pendingItems = ArrayList<UnPwRealm>()

    /** The header index (profile identifier) of the saved account picked last. */
    @JvmField
    var lastActionTimestamp = 0L

    /** The toolbar's filter and period items (menu_main_toolbar), shown on the history screens. */
    @JvmField
    var filterItem: MenuItem? = null

    @JvmField
    var customTimeItem: MenuItem? = null

    /** The symbols whose menu (showSymbolMenu) the toolbar's symbol items open; none is set by the screens recovered. */
    @JvmField
    var selectedSymbol: Symbol? = null

    @JvmField
    var secondSymbol: Symbol? = null

    /** The account and trade screens of the simple mode (AppContext.isSimpleMode). */
    @JvmField
    val accountFragment = AccountFragment()

    @JvmField
    val tradeFragment = TradeFragment()

    /** The net deals screen where net mode does not show the summary in its place. */
    @JvmField
    val netDealsFallbackLazy = lazy { NetDealsFragment() }

    /** The main screens, made once each by kind (ObjectFactory makes a new one per call). */
    private val screens = HashMap<Int, BaseFragment>()

    private fun screen(kind: Int) = screens.getOrPut(kind) { ObjectFactory(kind).invoke() as BaseFragment }

    /** The quotes screen. */
    fun getProfileFragment() = screen(SCREEN_QUOTES)

    /** The chart screen. */
    fun getQuoteFragment() = screen(SCREEN_CHART)

    fun getDealsFragment() = screen(SCREEN_DEALS)

    /** The account summary screen. */
    fun getChartViewModel() = screen(SCREEN_SUMMARY)

    /** The economic calendar. */
    fun getMarketViewModel() = screen(SCREEN_CALENDAR)

    /** The history screen: the one shown, else the kept one. */
    fun getAlertFragment() = currentFragment as? HistoryFragment ?: screen(SCREEN_HISTORY) as HistoryFragment

    /** The statements screen: the one shown, else the kept one. */
    fun getHistoryViewModel() = currentFragment as? StatementsFragment ?: screen(SCREEN_STATEMENTS)

    fun isHomeScreenActive() = currentFragment is StatementsFragment

    fun isPortfolioActive() = currentFragment === accountFragment

    fun isTradeActive() = currentFragment === tradeFragment

    /** The drawer's QR scanner: the camera's reading goes to QrScanHandler (its login through Dispatcher kind 14). */
    private val qrScan = registerForActivityResult(com.journeyapps.barcodescanner.ScanContract()) { result ->
        result.contents?.let { unnamed.QrScanHandler.onScanned(this, it) }
    }

    /** The cipher helper of the fingerprint enrolment (its cipher code is AppUtilHub's static members). */
    @JvmField
    var navigationHelper: AppUtilHub? = null

    /**
     * Offers fingerprint sign-in: confirming runs the prompt with an encrypting cipher
     * (BiometricEnrollListener), whose success stores the password (encryptAndStorePassword).
     */
    fun showBiometricPrompt() {
        android.app.AlertDialog.Builder(this).setTitle(R.string.fingerprint_login)
            .setMessage(R.string.fingerprint_enable_message)
            .setPositiveButton(android.R.string.ok, BiometricEnrollListener(this))
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** The prompt failed or was cancelled: the message is shown and fingerprint sign-in is off. */
    fun authFailed(message: String) = onBiometricError(message)

    /** The prompt succeeded: fingerprint sign-in is on and the saved password is stored encrypted. */
    fun encryptAndStorePassword(result: androidx.biometric.BiometricPrompt.AuthenticationResult) = onBiometricSuccess(result)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ATraderApp.mainActivity = this
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)
        setToolbar(activityMainBinding.toolbar)
        // The settings screen's keep-screen-on choice (isAlwaysOn) holds for every start.
        if (AppUtils.getPrefs().pull("isAlwaysOn", false)) window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A screen opened from a drawer or bottom navigation item shows the item's name until it sets its own title.
        activityMainBinding.slider.onDrawerItemClickListener = { _, item, _ ->
            val before = currentFragment
            onDrawerItemClick(item.identifier)
            if (currentFragment !== before) (item as? Nameable)?.name?.getText(this)?.let { title = it }
            false
        }
        activityMainBinding.bottomNavigation.setOnItemSelectedListener { item ->
            title = item.title
            when (item.itemId) {
                R.id.item_quotes -> switchFragment(SCREEN_QUOTES)
                R.id.item_chart -> switchFragment(SCREEN_CHART)
                R.id.item_deals -> switchFragment(SCREEN_DEALS)
                R.id.item_history -> switchFragment(SCREEN_HISTORY)
                R.id.item_summary -> showSummaryFragment()
            }
            true
        }
        // Back: the first press arms the 3-second exit timer, the second exits (ClickHandler case 2)
        onBackPressedDispatcher.addCallback(this, ClickHandler(this, 2))

        drawerManager = DrawerMenuBuilder(activityMainBinding.slider, savedInstanceState, this)
        drawerManager.rebuildDrawer()
        // Opening the slider shows the account header intro until it is tapped; closing it folds the account list.
        activityMainBinding.root.addDrawerListener(MainDrawerListener(this))
        if (savedInstanceState == null) loadHomeScreen()
        // Launched by a login: the last screen is restored and the sign-in's checks run (MainActivityNavigator 3).
        if (intent.getBooleanExtra("extra_post_login_launch", false)) activityMainBinding.root.post(MainActivityNavigator(this, 3))
        // The signed-in session gets the device's push token; a notification's link is followed.
        AppMessagingService.sendDeviceToken()
        followNotificationLink(intent)
        // A newer build named by the server is offered.
        AppManager.getInstance().checkForUpdate(this)
        // The rating prompt, shown under its own rules (FiveStarsShow.showAfter).
        com.lanredor.arktrader.utils.fivestarsdialog.FiveStarsDialog(this).scheduleShow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        followNotificationLink(intent)
    }

    /** The in-app link of a tapped notification (AppMessagingService.EXTRA_ACTION), as ClickDispatcher kind 24 follows it. */
    private fun followNotificationLink(intent: Intent?) {
        val action = intent?.getStringExtra(AppMessagingService.EXTRA_ACTION) ?: return
        ClickDispatcher(24, action, this).onClick(null)
    }

    override fun onResume() {
        super.onResume()
        // On start and on each return the session is checked: a live one goes on (feeds and
        // symbols), a lost one logs in again or ends on the login screen.
        lifecycleScope.launch { proceedWithHeartbeatOrLogin(this@MainActivity) }
    }

    override fun onStop() {
        lifecycleScope.launch { onStopCoroutine() }
        super.onStop()
    }

    override fun onDestroy() {
        kotlinx.coroutines.runBlocking { onDestroyCoroutine() }
        if (ATraderApp.mainActivity === this) ATraderApp.mainActivity = null
        super.onDestroy()
    }

    /** Shows the screen of the given ObjectFactory kind. */
    fun switchFragment(kind: Int) {
        showFragment(ObjectFactory(kind).invoke() as Fragment, kind)
    }

    /** The market watch: the quotes, or the GCC home board on a GCC-styled server. */
    fun loadHomeScreen() = onDrawerItemClick(MarketWatchMenu)

    /** The quotes screen, its bottom navigation item selected. */
    fun replaceWithQuotes() {
        activityMainBinding.bottomNavigation.menu.findItem(R.id.item_quotes).isChecked = true
        switchFragment(SCREEN_QUOTES)
    }

    /** After a new login the back presses counted for the exit start again. */
    fun handleBackNavigation() {
        cartCount = 0
    }

    /** Shows one of the kept screens in place of old (hidden, kept for its next turn). */
    fun switchFragment(fragment: Fragment, old: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (old != null && old !== fragment && old.isAdded) transaction.hide(old)
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.container, fragment)
        transaction.commit()
        currentScreen = screens.entries.firstOrNull { it.value === fragment }?.key ?: currentScreen
    }

    /** The classic web statement (alertFragmentLazy); with select the statements drawer item is marked. */
    fun showStatements(select: Boolean) {
        val statement = alertFragmentLazy.value
        switchFragment(statement, currentFragment)
        currentFragment = statement
        if (select) selectDrawerItem(AccountStatementMenu, false)
    }

    /**
     * The end of the start after a login: the terms to accept, then a password that must change,
     * and fingerprint sign-in offered (the enrolment after login) while it is off and the device can
     * check a fingerprint.
     */
    fun completeStartup() {
        showTermsConditions()
        showForcePasswordChangeDialog()
        val biometrics = androidx.biometric.BiometricManager.from(this)
        if (!AppUtils.getPrefs().pull("isBiometricEnabled", false) &&
            biometrics.canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS)
            showBiometricPrompt()
    }

    /** Asks for the broker's terms until the gateway has them accepted (the login reply tells). */
    fun showTermsConditions() {
        if (AppSession.getInstance().loginResponse?.data?.termsAccepted == false && supportFragmentManager.findFragmentByTag("terms") == null)
            TermsConditionsFragment().show(supportFragmentManager, "terms")
    }

    /** A password the gateway marks for change (the login reply) must be changed before going on. */
    fun showForcePasswordChangeDialog() {
        if (AppSession.getInstance().loginResponse?.data?.changePassword != true) return
        android.app.AlertDialog.Builder(this).setTitle(R.string.change_password_required).setCancelable(false)
            .setMessage(R.string.change_password_required_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> startActivity(Intent(this, ChangePasswordActivity::class.java)) }.show()
    }

    /**
     * A symbol's menu: trade it, add it to or remove it from the favourites, its details, a price
     * alert (SymbolClickListener2 kinds 0 to 3). The flag is not used by this menu.
     */
    fun showSymbolMenu(symbol: Symbol, fromToolbar: Boolean) {
        SymbolOptionsDialog(this, listOf(R.string.trade, SymbolOptionsDialog.favouriteLabel(symbol), R.string.symbol_details,
            R.string.price_alert)) { kind, dialog -> SymbolClickListener2(dialog, this, symbol, kind) }.show()
    }

    /** The favourites changed: the quotes screen lists them again. */
    fun updateFavorites() {
        (currentFragment as? QuotesFragment)?.viewModel?.initSymbolsList()
    }

    /** The toolbar's filter and period items, shown on the statements and history screens, and the eSouq's cart. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_toolbar, menu)
        filterItem = menu.findItem(R.id.filter_item)
        customTimeItem = menu.findItem(R.id.custom_time)
        val shown = isHomeScreenActive() || isPortfolioActive() || isTradeActive() || currentFragment is HistoryFragment
        filterItem?.isVisible = shown
        customTimeItem?.isVisible = shown
        filterItem?.actionView?.setOnClickListener(MainActivityClickListener(this, 0))
        customTimeItem?.actionView?.setOnClickListener(MainActivityClickListener(this, 2))
        // The eSouq screen's cart item (SoukFragment asks for the menu again when shown) opens the cart page.
        menu.findItem(R.id.cart_item).setVisible(currentFragment is unnamed.SoukFragment).setOnMenuItemClickListener { showFragment(unnamed.ModeController(), SCREEN_SOUK); true }
        return true
    }

    private fun showFragment(fragment: Fragment, kind: Int) {
        currentScreen = kind
        currentFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        invalidateOptionsMenu()
    }

    /** Selects a drawer item by its id; with fireOnClick its screen opens as if tapped. */
    @JvmOverloads
    fun selectDrawerItem(id: Long, fireOnClick: Boolean = true) {
        activityMainBinding.slider.setSelection(id, fireOnClick)
    }

    /**
     * Opens the screen of a drawer item: a main screen, the education centre, or a broker page
     * (support, CRM, a custom button) as openLink does. Other ids do nothing here.
     */
    fun onDrawerItemClick(id: Long) {
        when (id) {
            // On a GCC-styled server the market watch is the GCC home board (screen id 1)
            MarketWatchMenu -> switchFragment(if (ApiUtils.isGccEnabled(AppSession.instance)) SCREEN_GCC_HOME else SCREEN_QUOTES)
            NetMetalBalanceMenu -> showFragment(NetDealsFragment(), SCREEN_DEALS)
            PositionsMenu -> switchFragment(SCREEN_DEALS)
            EsouqMenu -> switchFragment(SCREEN_SOUK)
            EconomicCalendarMenu -> switchFragment(SCREEN_CALENDAR)
            // The drawer's Accounts item carries this id; it is shown only with more than one
            // loaded account, and then opens the accounts tree instead of the statements.
            AccountStatementMenu -> switchFragment(if (UserRepository.users.size > 1) SCREEN_ACCOUNT else SCREEN_STATEMENTS)
            MarketNewsMenu -> switchFragment(SCREEN_NEWS)
            ALERTS_ITEM -> switchFragment(SCREEN_ALERTS)
            MailBadgeMenu -> switchFragment(SCREEN_MAIL)
            DepositMenu -> switchFragment(SCREEN_DEPOSIT)
            CashDeliveryMenu -> switchFragment(SCREEN_CASH_REQUESTS)
            DepositRequestMenu -> switchFragment(SCREEN_DEPOSIT_REQUESTS)
            WithdrawMenu -> showFragment(WithdrawFragment(), SCREEN_WITHDRAW)
            LoanRequestMenu -> showFragment(CreditLoanFragment(), SCREEN_LOANS)
            ReportMenu -> switchFragment(SCREEN_REPORTS)
            TradingConfigMenu -> switchFragment(SCREEN_SETTINGS)
            TransferMenu -> {
                val prepared = dataCache ?: TransferMoneyFragment()
                dataCache = null
                showFragment(prepared, SCREEN_TRANSFER)
            }
            EducationCenterMenu -> showFragment(PlaylistFragment(), SCREEN_EDUCATION)
            SupportMenu -> {
                // The Android support URL wins over the generic one, as on the login screen.
                val server = ServerRepository.currentServer
                val url = server.supportURLAndroid.ifBlank { server.supportURL }
                openLink(url, getString(R.string.support), server.isExternalSupportURL, null)
            }
            QrScannerMenu -> qrScan.launch(com.journeyapps.barcodescanner.ScanOptions())
            CrmMenu -> openLink(ServerRepository.currentServer.crmURL, getString(R.string.crm), false, WebPageFragment::newInstance)
            else -> drawerManager.customButtonsById[id]?.let { openLink(it.uRL, it.caption, it.isExternal, WebContentFragment::newInstance) }
        }
    }

    /**
     * Opens a broker page: in the browser when external, else in the main screen as the fragment
     * inScreen makes from url and title (WebPageFragment for CRM, WebContentFragment for a custom
     * button), else in WebViewActivity.
     * A blank url does nothing; one without a scheme gets http://.
     */
    fun openLink(rawUrl: String, title: String, external: Boolean, inScreen: ((String, String) -> Fragment)?) {
        var url = rawUrl.trim()
        if (url.isEmpty()) return
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"
        when {
            external -> startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
            inScreen != null -> showFragment(inScreen(url, title), SCREEN_WEB)
            else -> startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }

    /** The account summary screen. */
    fun showSummaryFragment() {
        switchFragment(SCREEN_SUMMARY)
    }

    /** The eSouq (trade) screen, opened from a symbol with the cart's item set. */
    fun openTradeTab() {
        selectDrawerItem(EsouqMenu)
    }

    /** Shows the number of items in the eSouq cart on the eSouq drawer item. */
    fun updateCartBadge() {
        if (!::drawerManager.isInitialized || !drawerManager.esoukAdded) return
        val count = SoukCart.getTotalItemCount()
        drawerManager.esoukSideItem.badge = if (count > 0) StringHolder(count.toString()) else null
        activityMainBinding.slider.updateItem(drawerManager.esoukSideItem)
    }

    /** Shows the loading dialog while market orders sent from a screen of this one go out. */
    fun showNewMarketDialog() {
        showLoading()
    }

    fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** Builds the current screen again (after settings that change what it shows). */
    fun refreshMainContent() {
        refreshCurrentFragment()
    }

    /** Reloads the current screen's data when the app comes back to the foreground. */
    fun refreshData() {
        refreshCurrentFragment()
    }

    /** Builds the current screen again: detached and attached. */
    fun refreshCurrentFragment() {
        val fragment = currentFragment ?: return
        supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        supportFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    /** The toolbar menu depends on the screen's mode. */
    fun refreshMenuVisibility() {
        invalidateOptionsMenu()
    }

    /**
     * Asks the gateway for the account's standing; its answer (ProxyCallbackHolder kind 14) loads
     * the open positions, entry orders and SL/TP orders and tells the screens (event GetFS).
     */
    fun fillAccountSummary() {
        MarginCalculator.fetchStanding(object : ApiCallback2 {
            override fun onMessage(message: String) = Unit
            override fun onError(t: Throwable) = AppSession.getInstance().handleError(t, null)
        }, true)
    }

    /** Lays the account header out again after the account changed. */
    fun relayoutSummary() {
        activityMainBinding.headerContainer.requestLayout()
    }

    /** Fills the drawer's account header with the saved accounts (Realm UnPwRealm); the signed-in one is the active profile. */
    fun refreshProfileList() {
        val header = drawerManager.headerView
        header.clear()
        pendingItems.clear()
        // A picked profile signs in with its saved account (DrawerMenuBuilder.loginWithRealm).
        header.onAccountHeaderListener = { _, profile, _ ->
            lastActionTimestamp = profile.identifier
            pendingItems.getOrNull(profile.identifier.toInt())?.let { drawerManager.loginWithRealm(it, profile.identifier) }
            false
        }
        val realm = Realm.open(AppUtils.getRealmConfig())
        try {
            realm.query<UnPwRealm>().find().forEachIndexed { index, account ->
                pendingItems.add(realm.copyFromRealm(account))
                val profile = ProfileDrawerItem().apply {
                    identifier = index.toLong()
                    nameText = account.name
                }
                header.addProfiles(profile)
                if (account.id == AppSession.getInstance().userId) header.activeProfile = profile
            }
        } finally {
            realm.close()
        }
    }

    /** Logs in with another saved account: the login screen runs the login with these credentials. */
    fun saveCredentialsAndLogin(name: String, password: String) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra(LoginActivity.EXTRA_USERNAME, name)
        intent.putExtra(LoginActivity.EXTRA_PASSWORD, password)
        startActivity(intent)
        finish()
    }

    /**
     * Loads the company of a server from the licence directory, then signs in there with the given
     * account; a failure tries again (RealmSetInsertLambda kind 0). Nothing recovered starts it.
     */
    fun connectToServer(server: Server, user: String, password: String) {
        ServerRepository.getInstance().requestWithCallbacks(server.id, {
            ServerRepository.getInstance().setCurrentServer(it)
            saveCredentialsAndLogin(user, password)
        }, unnamed.RealmSetInsertLambda(this, server, user, password, 0) as (Throwable) -> Unit)
    }

    /** Ends the session, at the gateway too (its token is sent and then forgotten), and starts over at the login screen. */
    fun logoutAndRestart() {
        UserRepository.loggedOut = true
        RedisConnectionManager.disconnect()
        unnamed.ApiService.api.logout().enqueue(unnamed.ResponseCallback<com.lanredor.arktrader.data.model.response.LoginResponse> {
            UserRepository.clearSession()
            clearAndCloseActivity(LoginActivity::class.java, true)
        })
    }

    /**
     * Logs in again here with the signed-in account's saved credentials (UnPwRealm); with
     * checkRemember only a saved password is used. Without one the login screen opens. The answer,
     * with the accounts loaded, goes to LoginResultCallback.
     */
    fun autoLogin(checkRemember: Boolean) {
        val saved = SymbolOrderRepository.findCredentials(AppSession.getInstance().userName)
        if (saved == null || (checkRemember && saved.password.isEmpty())) return navigateToLogin()
        showLoading()
        LoginRepository.sendLogin(saved.name, saved.password, LoginResultCallback(saved.name, this, false), 15)
    }

    /** Forgets the lost session: its user, token and feeds. */
    fun resetState() {
        RedisConnectionManager.disconnect()
        UserRepository.clearSession()
    }

    /** The login screen, in place of every screen open. */
    fun navigateToLogin() {
        clearAndCloseActivity(LoginActivity::class.java, true)
    }

    /** Opens the given screen and closes this one; with clearTask, every other screen too. */
    fun clearAndCloseActivity(activityClass: Class<*>, clearTask: Boolean) {
        val intent = Intent(this, activityClass)
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }

    // ---- the quotes screen's list and search, and the classic statement

    /** The classic web statement (StatementFragment), made on first use; its toolbar item picks the period (MenuItemClickHandler case 0). */
    @JvmField
    val alertFragmentLazy: Lazy<com.lanredor.arktrader.view.fragment.StatementFragment> = lazy { com.lanredor.arktrader.view.fragment.StatementFragment() }

    /** The symbol the sticky strip shows: the first of the quotes list last shown. */
    private var stickySymbol: com.lanredor.arktrader.data.model.Symbol? = null

    /**
     * The sticky symbol (the settings' isStickyScript): while it is on, the quotes list's first
     * symbol stays shown under the toolbar with its bid and ask, whatever screen is open; each new
     * state of the quotes list (SymbolListObserver) shows its latest prices. Off, the strip is hidden.
     */
    fun updateStickyScripts() {
        val strip = findViewById<android.widget.TextView>(R.id.stickyScripts) ?: return
        val quotes = currentFragment as? com.lanredor.arktrader.view.fragment.QuotesFragment
        if (quotes?.view != null) stickySymbol = quotes.viewModel.selectedSymbols.firstOrNull()
        val symbol = stickySymbol
        if (!AppUtils.getPrefs().pull("isStickyScript", false) || symbol == null) {
            strip.visibility = View.GONE
            return
        }
        strip.text = getString(R.string.sticky_symbol_prices, symbol.name,
            AppSession.formatPrice(symbol.bid, symbol), AppSession.formatPrice(symbol.ask, symbol))
        strip.visibility = View.VISIBLE
    }

    // ---- the calculators and the ticket

    // ---- the drawer and chart intros

    companion object {
        /** The ObjectFactory kind of the screen shown. */
        @JvmField
        var currentScreen = 0

        @JvmField
        val requestCode = 0

        @JvmField
        val defaultCode = 0

        // ObjectFactory kinds of the screens
        const val SCREEN_SOUK = 5
        const val SCREEN_GCC_HOME = 14
        const val SCREEN_STATEMENTS = 7
        const val SCREEN_ALERTS = 9
        const val SCREEN_DEPOSIT = 12
        const val SCREEN_DEPOSIT_REQUESTS = 13
        /** Screens that ObjectFactory does not make (their kind only marks the current screen). */
        const val SCREEN_WITHDRAW = 31
        const val SCREEN_LOANS = 32
        const val SCREEN_TRANSFER = 30
        const val SCREEN_REPORTS = 16
        const val SCREEN_CALENDAR = 17
        const val SCREEN_NEWS = 19
        const val SCREEN_CHART = 20
        const val SCREEN_QUOTES = 21
        const val SCREEN_DEALS = 22
        const val SCREEN_HISTORY = 23
        const val SCREEN_ACCOUNT = 24
        const val SCREEN_SUMMARY = 25
        const val SCREEN_CASH_REQUESTS = 26
        const val SCREEN_MAIL = 28
        const val SCREEN_SETTINGS = 29
        const val SCREEN_EDUCATION = 31
        const val SCREEN_WEB = 32

        /** Read by each branch of MainActivityClickListener; it carries no meaning of its own. */
        @JvmField
        val stableMarker = 0

        /** The price alerts item ("switch_to_alert" selects it). */
        const val ALERTS_ITEM = 7L

        /**
         * A scanned QR code: the server of its company is selected, then its account logs in.
         */
        @JvmStatic
        fun handleQrCodeScan(qrUserData: QRUserData, server: Server, activity: MainActivity) {
            ServerRepository.getInstance().setCurrentServer(server)
            activity.saveCredentialsAndLogin(qrUserData.userName, qrUserData.password)
        }
    }
}
