/*
 * Builds and keeps up to date the items of a navigation drawer slider, choosing which rows appear
 * from the session, the current server, the feature policy and stored preferences. rebuildDrawer
 * empties the drawer, makes a fresh header, builds the item objects and adds them. Each
 * conditional add goes through addItem, which calls refreshDrawerItems to remove duplicate ids and
 * sort the whole list by positionOf. Row positions therefore come from menuOrder, whatever order
 * the items were added in. Observers registered with AnalyticsTracker call the update methods
 * again when mails, positions, the policy or a login arrive. loginWithRealm and applyLoginServers
 * switch to a saved profile: they mark its servers, reset cached state and log in again.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.CustomButton
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.MainActivity
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.SwitchDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.iconRes
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.util.getDrawerItem
import com.mikepenz.materialdrawer.util.removeAllItems
import com.mikepenz.materialdrawer.util.removeItems
import com.mikepenz.materialdrawer.util.updateItem
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.osensetrader.osensetrader.R

/**
 * Holds the drawer, the saved instance state (null on a first start, which is when rebuildDrawer
 * selects an initial item) and the activity whose binding, profile list and login the builder
 * uses.
 */
class DrawerMenuBuilder(
    val drawer: MaterialDrawerSliderView,
    val savedState: Bundle?,
    val activity: MainActivity,
) {

    /**
     * Set by updateESouqItem when it adds the eSouq row and reset by rebuildDrawer, so the row is
     * not added a second time while the flag is set.
     */
    var esoukAdded = false
    /**
     * These rows are assigned only inside rebuildDrawer. The quote-only branch builds just the
     * mail, education center and net deals items. Reading any other one of them before a full,
     * non-quote-only rebuild throws UninitializedPropertyAccessException.
     */
    lateinit var mailSideItem: SideDrawerItem
    lateinit var netDealsSideItem: SideDrawerItem
    lateinit var depositSideItem: SideDrawerItem
    lateinit var withdrawSideItem: SideDrawerItem
    lateinit var transferSideItem: SideDrawerItem
    lateinit var cashSideItem: SideDrawerItem
    lateinit var loanSideItem: SideDrawerItem
    lateinit var esoukSideItem: SideDrawerItem
    lateinit var supportSideItem: SideDrawerItem
    lateinit var crmSideItem: SideDrawerItem
    lateinit var accountSideItem: SideDrawerItem
    lateinit var educationCenterSideItem: SideDrawerItem
    lateinit var reportSideItem: SideDrawerItem
    lateinit var depositRequestSideItem: SideDrawerItem
    /**
     * A new header view is created on every rebuild and placed in the activity's header container,
     * not in the slider's own header slot.
     */
    lateinit var headerView: AccountHeaderView
    /**
     * Maps each generated custom button id, counted up from 10 000, back to the server's button,
     * so an id from the drawer can be turned into its caption and URL. Kept in insertion order.
     */
    val customButtonsById = LinkedHashMap<Long, CustomButton>()
    /**
     * The rows built for custom buttons last time, so rebuildCustomButtons can remove exactly
     * those rows before it adds new ones.
     */
    val dynamicItems    = mutableListOf<IDrawerItem<*>>()

    /**
     * The index of an id in this list is its sort key. MarketWatchMenu sorts first at 0,
     * CustomMenuButtonsMenu sits at 21 and GenericPolicyMenu is last at 24.
     */
    val menuOrder = listOf(
        MarketWatchMenu,
        NetMetalBalanceMenu,
        EsouqMenu,
        PositionsMenu,
        EconomicCalendarMenu,
        AccountStatementMenu,
        MarketNewsMenu,
        MailBadgeMenu,
        EducationCenterMenu,
        TransferMenu,
        LoanRequestMenu,
        DepositMenu,
        WithdrawMenu,
        CashDeliveryMenu,
        DepositRequestMenu,
        ReportMenu,
        TradingConfigMenu,
        AccountSettingMenu,
        CrmMenu,
        LoginLayoutMenu,
        SupportMenu,
        CustomMenuButtonsMenu,
        ValidatePinMenu,
        QrScannerMenu,
        GenericPolicyMenu,
    )

    /**
     * Returns a sort key. An id listed in menuOrder gets its index. An id of 10 000 or more is
     * placed just after the custom buttons placeholder. Any other id gets Double.MAX_VALUE. The
     * stable sort then keeps such ids at the end, in their current order.
     */
    fun positionOf(id: Long): Double {
        // 1) Direct order index (for explicit ordered ids)
        val direct = menuOrder.indexOf(id)
        if (direct >= 0) return direct.toDouble()

        // 2) Dynamic custom button ids are placed after the CustomMenuButtonsMenu placeholder
        val dynBase = menuOrder.indexOf(CustomMenuButtonsMenu) // returns index or -1
        return when {
            // With the placeholder at index 21, id 10 003 gives 21 + 0.1 + 0.003 = 21.103, which
            // falls between the placeholder and ValidatePinMenu at 22. Keys stay below 22 up to id
            // 10 899; id 10 900 gives exactly 22.0.
            id >= 10_000L && dynBase >= 0 -> {
                // spread multiple dynamic items right after the placeholder's index
                val sub = (id - 10_000L).toDouble()
                dynBase + 0.1 + sub / 1000.0
            }
            else -> Double.MAX_VALUE
        }
    }

    /**
     * Locks on this builder, so two threads calling addItem cannot interleave their remove, append
     * and re-sort steps.
     */
    @Synchronized
    fun addItem(item: IDrawerItem<*>) {
        // The row with the same identifier is removed first, so adding an item again replaces it
        // and does not duplicate it.
        removeItemById(item.identifier)
        drawer.addItems(item)
        // addItems appends at the end. The full re-sort puts the new row at its menuOrder place,
        // at the cost of rebuilding the adapter on every call.
        refreshDrawerItems()
    }

    /**
     * The row appears only when the extended menu is on and the current policy allows the
     * education center; in every other case it is removed. Uses educationCenterSideItem, which
     * rebuildDrawer builds in both branches.
     */
    fun updateEducationCenterItem() {
        val educationCenterItemId = EducationCenterMenu
        if (FeatureFlags.isExtendedMenu() && FeatureFlags.currentPolicy().showEducationCenter) {
            removeItemById(educationCenterItemId)
            addItem(educationCenterSideItem)
        }
        else removeItemById(educationCenterItemId)
    }

    /**
     * rebuildDrawer registers this observer only in the non-quote-only branch. Every call it makes
     * uses items that only that branch builds.
     */
    val genericPolicyListener = java.util.Observer { _, _ ->
        // items that depend on the generic policy
        updateESouqItem()
        updateEducationCenterItem()
        updateReportItem()
    }

    /** The inbox loaded or a mail changed ("com.lanredor.arktrader.GetMails"): the badge counts again. */
    val mailsListener = java.util.Observer { _, _ -> updateMailBadge(MailRepository.unreadCount) }

    /** The open positions loaded ("com.lanredor.arktrader.GetOpenPositions"): the net deals item follows them. */
    val positionsListener = java.util.Observer { _, _ -> updateNetDealsItem() }

    /** Shows the Net Metal Balance item while the session has net deals, unless net deals are off. */
    fun updateNetDealsItem() {
        // Uses netDealsSideItem, which must already be built. The disabled setting takes priority
        // over hasNetDeals, so a session with net deals still hides the row while they are
        // disabled.
        val session = AppContext.getInstance()
        // --- Net Metal Balance ---
        if (session.isNetDealsDisabled()) removeItemById(NetMetalBalanceMenu)
        else if (session.hasNetDeals()) {
            removeItemById(netDealsSideItem.identifier)
            addItem(netDealsSideItem)
        } else removeItemById(netDealsSideItem.identifier)
    }

    /**
     * Login changes the session's transfer, loan and delivery settings and whether the user is a
     * guest, so both groups of rows are evaluated again.
     */
    val loginSuccessListener = java.util.Observer { _, _ ->
        updateFinanceItems()
        // also update eSouq visibility
        updateESouqItem()
    }

    /**
     * Shows or hides the Transfer, Loan, Cash Delivery and Deposit Request items
     * from the session settings.
     */
    fun updateFinanceItems() {
        // Uses the transfer, loan, cash and deposit request items, which exist only after a full
        // non-quote-only rebuild.
        val session = AppContext.getInstance()

        // 1) Transfer / Transfer Position
        val showTransfer = session.moneyTransferEnabled || session.positionTransferEnabled
        if (!showTransfer) {
            removeItemById(TransferMenu)
        } else {
            // set the right label
            if (session.moneyTransferEnabled && !session.positionTransferEnabled) {
                // With money transfer on and position transfer off, the label is transfer_money.
                // With only position transfer on, it is transfer_position. With both on, it is
                // transfer_m_p.
                transferSideItem.nameRes = R.string.transfer_money
            } else if (!session.moneyTransferEnabled && session.positionTransferEnabled) {
                transferSideItem.nameRes = R.string.transfer_position
            } else {
                transferSideItem.nameRes = R.string.transfer_m_p
            }
            // The label is changed first, and the row is then added again, so the drawer binds the
            // row with the new name.
            removeItemById(TransferMenu)
            addItem(transferSideItem)
        }

        // 2) Loan Request
        val hasLoan = session.loanLimit > 0
        // A loan limit of zero or less hides the loan row.
        if (hasLoan) {
            removeItemById(LoanRequestMenu)
            addItem(loanSideItem)
        } else removeItemById(LoanRequestMenu)

        // 3) Cash Delivery
        val showCash = session.settings().enableCashDelivery &&
                ServerRepository.currentServer.onlineWithdrawURL.length == 0
        // Cash delivery appears only when the server has no online withdraw URL. rebuildDrawer
        // shows the Withdraw row only when that URL is set. With cash delivery enabled, at most
        // one of the two rows appears.
        if (showCash) {
            removeItemById(CashDeliveryMenu)
            addItem(cashSideItem)
        } else removeItemById(CashDeliveryMenu)

        // 4) Deposit Request
        val showDepositReq = session.settings().enableDepositRequest &&
                ServerRepository.currentServer.onlineDepositURL.length == 0
        // This is the same split as for withdraw: Deposit Request needs an empty online deposit
        // URL, while the Deposit row in rebuildDrawer needs a non-empty one.
        if (showDepositReq) {
            removeItemById(DepositRequestMenu)
            addItem(depositRequestSideItem)
        } else removeItemById(DepositRequestMenu)
    }

    /**
     * Shows Reports when the policy allows at least one of the two report kinds. addItem replaces
     * any row that is already there.
     */
    fun updateReportItem() {
        val policy = FeatureFlags.currentPolicy()
        val showReport = policy.canSeeReportTradeBook || policy.canSeeReportLoginHistory

        if (!showReport) removeItemById(ReportMenu)
        else addItem(reportSideItem)
    }

    /**
     * Replaces all custom button rows with the current server's buttons. It also resets the id
     * map, so ids always match positions in the filtered list.
     */
    fun rebuildCustomButtons() {
        // 1) full teardown
        dynamicItems.forEach { drawer.removeItems(it) }
        dynamicItems.clear()
        // When this method returns early below, the old rows are already gone from the drawer.
        customButtonsById.clear()

        // 2) sanitize
        val valid = ServerRepository.currentServer.customButtons
            .filter { it.caption.isNotBlank() && it.uRL.isNotBlank() }
        // No valid buttons means nothing to add. The refresh is skipped, leaving the drawer
        // without custom rows.
        if (valid.isEmpty()) return

        // 3) one item per button, ids counted up from 10 000
        valid.forEachIndexed { i, btn ->
            val id = i + 10_000L
            // The id counts only valid buttons. For buttons A, B with a blank caption, and C, A
            // gets 10 000 and C gets 10 001.
            customButtonsById[id] = btn

            // build the row
            val item = SideDrawerItem().apply {
                name = StringHolder(btn.caption)
                iconRes = R.drawable.ic_side_dynamicmenu
                identifier = id
            }
            dynamicItems += item

            // Rows are added directly, not through addItem, so the drawer is sorted once at the
            // end, not once per button.
            drawer.addItems(item)
        }

        // 4) finally sort & push everything in one go
        refreshDrawerItems()
    }

    /**
     * Adds or removes the eSouq row based on the guest state and the policy's enableESouq. Uses
     * esoukSideItem, which only the non-quote-only rebuild builds.
     */
    fun updateESouqItem() {
        FeatureFlags.currentPolicy().enableESouq
        // A guest never sees the row. It is removed only if this builder added it.
        if (AppContext.isGuest()) {
            if (esoukAdded) {
                removeItemById(EsouqMenu)
                esoukAdded = false
            }
            return
        }
        // When eSouq is enabled and the flag is already set, nothing is done, so repeated policy
        // events leave the row as it is.
        if (FeatureFlags.currentPolicy().enableESouq && !esoukAdded) {
            removeItemById(EsouqMenu)
            addItem(esoukSideItem)
            esoukAdded = true
        } else if (!FeatureFlags.currentPolicy().enableESouq) {
            // A policy that turns eSouq off takes the item away; an item already added stays.
            removeItemById(EsouqMenu)
            esoukAdded = false
        }
    }

    /**
     * Switches the app to a saved profile's server. First it marks the saved balance server as
     * selected. If no balance server matches, it marks the proxy servers instead. It then stores
     * the choices in preferences, clears per-session caches and pending requests, and logs in with
     * the saved name and password.
     */
    fun applyLoginServers(server: Server, save: UnPwRealm) {
        val balanceServers = server.balanceServers
        var selectedBalance = false
        // Each balance server's selected flag is overwritten, so at most the ones whose URL equals
        // the saved URL remain selected.
        balanceServers?.forEach {
            it.selected = it.URL == save.balanceServerUrl
            if (it.selected) ATraderApp.prefs.push("SELECTED_BALANCE_SERVER_URL", it.URL ?: "")
            if (it.selected) selectedBalance = true
        }
        // Proxy servers are compared to save.proxyServerUrls as a whole value. They are only
        // checked when no balance server matched.
        if (!selectedBalance) {
            val proxyServers = server.proxyServers
            if (proxyServers != null) {
                for (proxyServer in proxyServers) {
                    val flag = save.proxyServerUrls == proxyServer.URL
                    if (flag) ATraderApp.prefs.push("SELECTED_PROXY_SERVER_URL", proxyServer.URL ?:  "")
                    proxyServer.selected = flag
                }
            }
        }
        // Stores the last screen and whether it opens from the left, for use after the login
        // below.
        ATraderApp.prefs.push("LAST_SCREEN", save.lastScreenId)
        ATraderApp.prefs.push("isOpenFromLeft", save.isLastScreenSave)
        ATraderApp.darkModeEnabled = false
        // The current server is replaced before the caches are reset and before setServerInfo,
        // which reads ServerRepository.currentServer.
        ServerRepository.getInstance().setCurrentServer(server)
        TradeManager.positions.clear()
        ATraderApp.prefs.push("autoLogin", true)
        // Positions, cached session items, pending withdraw, cash and deposit requests, branch and
        // bank lists and all eSouq cart state are cleared, so nothing from the previous account
        // carries over.
        SessionCache.reset()
        SessionCache.items.clear()
        AccountObservable.setServerInfo(ServerRepository.currentServer)
        activity.isFavorite = false
        activity.saveCredentialsAndLogin(save.name, save.password)
        WithdrawApi.pendingList.clear()
        WithdrawApi.flag = false
        CashRequestApi.pendingList.clear()
        CashRequestApi.flag = false
        DepositApi.pendingList.clear()
        DepositApi.flag = false
        BranchRepository.branches.clear()
        BranchRepository.banks.clear()
        SoukCart.catalogueItems.clear()
        SoukCart.pendingItems.clear()
        SoukCart.cartItems.clear()
        SoukCart.itemCount = 0
        SoukCart.selectionVersion = 0
        // The summary layout is redone only when the profile did not save a last screen to return
        // to.
        if (!save.isLastScreenSave) activity.relayoutSummary()
        Log.e("handleLoginClick", "setDrawer: name " + save.name)
    }

    /**
     * Returns true once the login has started. Returns false when server data first has to be
     * fetched. In that case the callback calls this method again with the same arguments, and the
     * result of that retry is not passed back.
     */
    fun loginWithRealm(save: UnPwRealm, profileId: Long): Boolean {
        val existing = ServerRepository.getInstance().findServerByName(save.server)
        // An empty company name means the company list does not have this server yet. The minified
        // list is fetched, and the login is tried again afterwards.
        if (existing.companyName.isEmpty()) {
            ServerRepository.getInstance()
                .fetchMinifiedCompanies({ loginWithRealm(save, profileId) }, true)
            return false
        }
        // The company is known but its URL is missing, so the server details are requested by id.
        // An empty URL with id 0 skips this step and goes straight to applyLoginServers.
        if (existing.serverUrl.isEmpty() && existing.id != 0) {
            ServerRepository.getInstance()
                .requestWithCallbacks(existing.id, { loginWithRealm(save, profileId) }, { })
            return false
        }
        // The server is complete by this point, so the profile's servers are applied and the login
        // starts.
        applyLoginServers(existing, save)
        return true
    }

    /**
     * The drawer's fixed items, each opening its screen in MainActivity.onDrawerItemClick: the
     * market watch, the positions (not for quote-only users), the economic calendar, the news, the
     * price alerts, the settings, the QR scanner and the night mode switch.
     */
    fun fixedItems(withPositions: Boolean): Array<IDrawerItem<*>> {
        // A local helper that makes a plain row from a name resource, an icon resource and an
        // identifier.
        fun item(name: Int, icon: Int, id: Long) = SideDrawerItem().apply { nameRes = name; iconRes = icon; identifier = id }
        // When withPositions is false, listOfNotNull drops the null entry for the positions row.
        // The result is an array so that rebuildDrawer can spread it into addItems.
        return listOfNotNull(
            item(R.string.market_watch, R.drawable.ic_market_watch, MarketWatchMenu),
            if (withPositions) item(R.string.history_positions, R.drawable.ic_positions, PositionsMenu) else null,
            item(R.string.economic_calendar, R.drawable.ic_economic_calendar, EconomicCalendarMenu),
            item(R.string.market_news, R.drawable.ic_news, MarketNewsMenu),
            item(R.string.alerts, R.drawable.ic_alerts, MainActivity.ALERTS_ITEM),
            item(R.string.settings, R.drawable.ic_settings, TradingConfigMenu),
            item(R.string.qr_scanner, R.drawable.ic_qr_scanner, QrScannerMenu),
            createNightModeItem(),
        ).toTypedArray()
    }

    /**
     * The switch uses GenericPolicyMenu as its identifier, so positionOf places it last in the
     * menu.
     */
    fun createNightModeItem(): SwitchDrawerItem {
        return SwitchDrawerItem().apply {
            nameRes = R.string.settings_night_mode
            iconRes = R.drawable.ic_dark_theme_vector_24
            identifier = GenericPolicyMenu
            // Not selectable: tapping the switch toggles night mode without moving the drawer
            // selection. The initial state comes from ATraderApp.isDarkModeEnabled.
            isSelectable = false
            isChecked = ATraderApp.isDarkModeEnabled
            onCheckedChangeListener = object : OnCheckedChangeListener {
                override fun onCheckedChanged(drawerItem: IDrawerItem<*>, buttonView: CompoundButton, isChecked: Boolean) {
                    // As the settings screen's night mode switch.
                    SettingsSwitchListener.applyNightMode(activity, isChecked)
                }
            }
        }
    }

    /**
     * Also reassigns ServerRepository.currentServer by looking up the session's server name, which
     * is a side effect that later code relies on. The market watch row is only ever removed here,
     * never added back.
     */
    fun updateHideChartItem() {
        ServerRepository.currentServer = ServerRepository.getInstance().findServerByName(AppContext.getInstance().serverName)
        if (ServerRepository.currentServer.hideChart)
        {
            // getDrawerItem returns null if the row is already gone, so calling this again does
            // nothing.
            val existing = drawer.getDrawerItem(MarketWatchMenu)
            if (existing != null) drawer.removeItems(existing)
        }

        Log.e("hideChart", "showPositionMenu: hideChart " + ServerRepository.currentServer.hideChart)
    }

    /**
     * Like updateHideChartItem, this first reloads currentServer from the session's server name.
     */
    fun updateNewsAndEconomicTabs() {
        ServerRepository.currentServer = ServerRepository.getInstance().findServerByName(AppContext.getInstance().serverName)
        // A server flag forces the tab to be hidden. Otherwise the user preference decides, and it
        // defaults to shown. For example, hideNewsTab false with the HIDE_NEWS preference true
        // still hides the news row.
        val hideNewsTab = (if (!ServerRepository.currentServer.hideNewsTab) ATraderApp.prefs.pull(
            "HIDE_NEWS", false) else true)
        val hideEconomicTab = (if (!ServerRepository.currentServer.hideEconomicTab) ATraderApp.prefs.pull(
            "HIDE_ECONOMIC", false) else true)

        if (hideNewsTab) {
            val tabToRemove = drawer.getDrawerItem(MarketNewsMenu)
            if (tabToRemove != null) drawer.removeItems(tabToRemove)
        }

        if (hideEconomicTab) {
            val tabToRemove = drawer.getDrawerItem(EconomicCalendarMenu)
            if (tabToRemove != null) drawer.removeItems(tabToRemove)
        }
    }

    /**
     * Rebuilds the adapter contents from what is in it now. This is the step that puts every row
     * at its menuOrder place.
     */
    fun refreshDrawerItems() {
        val current = drawer.itemAdapter.adapterItems

        // 1) dedupe by identifier
        val seenIds = HashSet<Long>()
        val deduped = mutableListOf<IDrawerItem<*>>()
        for (item in current) {
            // HashSet.add returns false for an id seen before, so only the first row with each
            // identifier in adapter order is kept.
            if (seenIds.add(item.identifier)) deduped += item
        }

        // 2) sort by menuOrder position; unknown ids go last
        val sorted = deduped.sortedWith(compareBy<IDrawerItem<*>> { positionOf(it.identifier) })

        // 3) atomic refresh of drawer contents
        drawer.removeAllItems()
        // sorted is a new list built before removeAllItems, so clearing the adapter does not empty
        // it. Ties and every id that is not ordered keep their relative order, because the sort is
        // stable.
        drawer.itemAdapter.add(sorted)
    }

    /**
     * Does nothing when no row has this identifier.
     */
    fun removeItemById(id: Long) {
        drawer.getDrawerItem(id)?.let { drawer.removeItems(it) }
    }

    /**
     * Build (or rebuild) the entire nav drawer,
     * using the menuOrder list to decide the position of each item.
     */
    fun rebuildDrawer() {
        // clear out old items
        drawer.removeAllItems()
        // These are reset along with the emptied drawer, so eSouq and the custom buttons can be
        // added again from scratch.
        esoukAdded = false
        customButtonsById.clear()
        dynamicItems.clear()

        // ── Header / Profiles ──
        headerView = AccountHeaderView(activity, compact = true).apply { }
        // The slider's own header is cleared, and the new header is removed from any parent before
        // it is added. A view can have only one parent.
        drawer.headerView = null                                // remove old reference
        (headerView.parent as? ViewGroup)?.removeView(headerView)

        // 2) clear container & add fresh header
        activity.getBinding().headerContainer.removeAllViews()
        // The header fills the container's width and takes only the height it needs.
        activity.getBinding().headerContainer.addView(
            headerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // populate profile list
        activity.refreshProfileList()

        // prepare the drawer items up front
        mailSideItem = SideDrawerItem().apply {
            // The mail, education center and net deals rows are built before the branch, so they
            // exist in both modes.
            nameRes = R.string.mails
            iconRes = R.drawable.ic_mails
            identifier = MailBadgeMenu
        }
        educationCenterSideItem = SideDrawerItem().apply {
            nameRes = R.string.education_center
            iconRes = R.drawable.ic_news
            identifier = EducationCenterMenu
        }
        netDealsSideItem = SideDrawerItem().apply {
            nameRes = R.string.net_metal_balance
            iconRes = R.drawable.ic_net_deals
            identifier = NetMetalBalanceMenu
        }

        // Quote-only mode shows no positions row. Besides the fixed rows, it keeps only the
        // education center, the custom buttons and the chart, news and calendar filters. It
        // registers no observers.
        val quoteOnly = ATraderApp.prefs.pull("SELECTED_QUOTE_ONLY", false)
        if (quoteOnly) {
            drawer.apply { addItems(*fixedItems(false)) }
            // quote-only mode
            if (FeatureFlags.isExtendedMenu()) updateEducationCenterItem()
            // Each step below may add or remove rows. The final refresh sorts the result once
            // more.
            rebuildCustomButtons()
            updateHideChartItem()
            updateNewsAndEconomicTabs()
            refreshDrawerItems()
        }
        else {
            // The full menu starts with the fixed rows, including positions.
            drawer.apply { addItems(*fixedItems(true)) }

            // mailSideItem must already be built and in the drawer, since updateMailBadge writes
            // to it and then calls drawer.updateItem; each later load of the inbox updates the
            // badge again.
            addItem(mailSideItem)
            // Sets the badge from the count already in MailRepository, before any new inbox load.
            updateMailBadge(MailRepository.unreadCount)
            AnalyticsTracker.register("com.lanredor.arktrader.GetMails", mailsListener)
            // The inbox loads (ActionClickListener2 kind 13), so the badge counts the unread mails
            // from the start.
            ActionClickListener2(activity, 13).onClick(drawer)

            // label for deposit might change by server
            val depositTitleRes = if (ServerRepository.currentServer.commissionAsPremium) R.string.advance_fund else R.string.deposit_fund
            // Servers that treat commission as a premium label the deposit row advance_fund
            // instead of deposit_fund.
            depositSideItem = SideDrawerItem().apply {
                nameRes = depositTitleRes
                iconRes = R.drawable.ic_deposit
                identifier = DepositMenu
            }

            withdrawSideItem = SideDrawerItem().apply {
                nameRes = R.string.withdraw_fund
                iconRes = R.drawable.ic_cash_req
                identifier = WithdrawMenu
            }

            accountSideItem = SideDrawerItem().apply {
                nameRes = R.string.accounts
                iconRes = R.drawable.ic_accounts
                identifier = AccountStatementMenu
            }

            // Starts with the combined money and position label. updateFinanceItems sets the final
            // label from the session.
            val transferTitle = R.string.transfer_m_p
            transferSideItem = SideDrawerItem().apply {
                nameRes = transferTitle
                iconRes = R.drawable.ic_transfer
                identifier = TransferMenu
            }

            cashSideItem = SideDrawerItem().apply {
                nameRes = R.string.cash_request
                iconRes = R.drawable.ic_cash_req
                identifier = CashDeliveryMenu
            }

            depositRequestSideItem = SideDrawerItem().apply {
                nameRes = R.string.deposit_request
                iconRes = R.drawable.ic_deposit
                identifier = DepositRequestMenu
            }

            loanSideItem = SideDrawerItem().apply {
                nameRes = R.string.credit_loan
                iconRes = R.drawable.ic_loan
                identifier = LoanRequestMenu
            }

            esoukSideItem = SideDrawerItem().apply {
                nameRes = R.string.esouq
                iconRes = R.drawable.ic_souk_vector_24
                identifier = EsouqMenu
            }

            reportSideItem = SideDrawerItem().apply {
                nameRes = R.string.reports
                iconRes = R.drawable.ic_history
                identifier = ReportMenu
            }

            supportSideItem = SideDrawerItem().apply {
                nameRes = R.string.support
                iconRes = R.drawable.ic_support
                identifier = SupportMenu
            }

            crmSideItem = SideDrawerItem().apply {
                nameRes = R.string.crm
                iconRes = R.drawable.ic_side_crm
                identifier = CrmMenu
            }

            // Insert according to menuOrder
            val session = AppContext.getInstance()
            // Deposit (positioned by menuOrder)
            val canShowDeposit = (session.settings().enableDepositRequest) && ServerRepository.currentServer.onlineDepositURL.length > 0
            // Deposit appears only with deposit requests enabled and an online deposit URL set,
            // the reverse of the URL condition for Deposit Request in updateFinanceItems.
            if (canShowDeposit) {
                removeItemById(depositSideItem.identifier)
                addItem(depositSideItem)
            }
            else removeItemById(depositSideItem.identifier)

            // Withdraw (positioned by menuOrder)
            val canShowWithdraw = (session.settings().enableCashDelivery) && ServerRepository.currentServer.onlineWithdrawURL.length > 0
            // Withdraw needs cash delivery enabled and an online withdraw URL. Without the URL,
            // updateFinanceItems shows Cash Delivery instead.
            if (canShowWithdraw) {
                removeItemById(withdrawSideItem.identifier)
                addItem(withdrawSideItem)
            } else removeItemById(withdrawSideItem.identifier)

            // refresh items when the generic policy arrives and after login
            AnalyticsTracker.register("com.lanredor.arktrader.GetGenericPolicy", genericPolicyListener)
            // Both observers update rows built just above, so they are registered only after those
            // rows exist.
            AnalyticsTracker.register("com.lanredor.arktrader.LoginSuccess", loginSuccessListener)

            // eSouq, education center and reports are considered only with the extended menu.
            // Otherwise they stay out of the drawer, which was emptied at the start of this
            // rebuild.
            if (FeatureFlags.isExtendedMenu()) {
                // eSouk: show if feature allows, but hide if guest
                updateESouqItem()
                updateEducationCenterItem()
                updateReportItem()
            }
            // Decides the transfer, loan, cash delivery and deposit request rows, and the transfer
            // label, from the session as it is now.
            updateFinanceItems()

            updateNetDealsItem()
            // The net deals are summed when the open positions load, after this build.
            AnalyticsTracker.register("com.lanredor.arktrader.GetOpenPositions", positionsListener)

            // The accounts row appears only when there is more than one stored user.
            if (UserRepository.users.size > 1){
                removeItemById(accountSideItem.identifier)
                addItem(accountSideItem) }
            else removeItemById(accountSideItem.identifier)

            // Either support URL is enough. There is no removal branch, because the drawer was
            // emptied at the start of this rebuild.
            if (ServerRepository.currentServer.supportURLAndroid.length > 0 || ServerRepository.currentServer.supportURL.length > 0) {
                addItem(supportSideItem) }

            // A CRM URL made only of whitespace hides the row, in the same way as an empty one.
            if (ServerRepository.currentServer.crmURL.isNotBlank()) {
                addItem(crmSideItem) }
            else removeItemById(crmSideItem.identifier)

            // Dynamic custom menu buttons
            rebuildCustomButtons()
            // Prints the adapter order after the custom buttons are sorted, before the chart, news
            // and calendar filters run.
            drawer.itemAdapter.adapterItems.forEachIndexed { idx, item ->
                val itemTitle = (item as? PrimaryDrawerItem)?.name?.getText(drawer.context)
                val itemId = (item as? PrimaryDrawerItem)?.identifier
                println("DRAWER >> at position $idx: $itemTitle ($itemId)")
            }

            // The filters run after all rows are added, so they can remove rows that were just
            // inserted.
            updateHideChartItem()

            updateNewsAndEconomicTabs()

            // A final sort and removal of duplicate ids after the filters' direct removeItems
            // calls.
            refreshDrawerItems()
        }

        // select the first item when there is no saved state
        if (savedState == null) { activity.getBinding().slider.setSelection(1L, false) }
    }

    /**
     * Shows or clears the unread count badge on the mail item.
     */
    fun updateMailBadge(count: Int) {
        // Only a positive count shows a badge. Zero or a negative count clears it. The name, icon
        // and id are set again in both cases, so the item passed to updateItem is always complete.
        if (count > 0) {
            // POSITIVE count → new style
            mailSideItem.apply {
                nameRes = R.string.mails
                iconRes = R.drawable.ic_mails
                identifier = MailBadgeMenu
                badge = StringHolder(count.toString())
                badgeStyle = BadgeStyle().apply {
                    textColor = ColorHolder.fromColor(Color.WHITE)

                    // brandColor from theme attr, red when the attr is missing
                    val typedValue = TypedValue()
                    // With resolveRefs true, a theme attribute that points to a color resource
                    // gives a nonzero resourceId, which is read through ContextCompat. Otherwise
                    // data holds the color value itself.
                    val resolvedColor = if (activity.theme.resolveAttribute(R.attr.colorBrand, typedValue, true)) {
                        if (typedValue.resourceId != 0) ContextCompat.getColor(activity, typedValue.resourceId) else typedValue.data
                    } else {
                        ContextCompat.getColor(activity, R.color.color_red_200)
                    }
                    color = ColorHolder.fromColor(resolvedColor)
                }
            }
        } else {
            // ZERO / NO unread → clear badge
            mailSideItem.apply {
                nameRes = R.string.mails
                iconRes = R.drawable.ic_mails
                identifier = MailBadgeMenu
                // Setting the badge and its style to null removes the badge from the row. The row
                // itself stays.
                badge = null
                badgeStyle = null
            }
        }

        // push the single item update
        drawer.updateItem(mailSideItem)
    }

}
