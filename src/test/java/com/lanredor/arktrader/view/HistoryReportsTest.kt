package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem
import com.lanredor.arktrader.data.model.report.TradeBookType
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.osensetrader.osensetrader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.google.android.material.datepicker.MaterialDatePicker
import redis.clients.jedis.Jedis
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.RedisFeeds
import unnamed.AccountStatementMenu
import unnamed.HistoryMenuListener
import unnamed.ApiService
import unnamed.HistoryStatementFragment
import unnamed.MarginCalculator
import unnamed.ReportMenu
import unnamed.ReportsFragment
import unnamed.StatementsFragment
import unnamed.TradeManager

/**
 * History, statement, reports and the account summary through the app's screens against the
 * gateway stand-in. Each test closes half of the seeded XAUUSD position (ticket 5001) in the
 * gateway, as trading would, so that today holds one closed deal; the seed's older records (a
 * deal closed on 2026-12-11, the position opened on 2026-12-14) lie outside today.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryReportsTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")
    private var feeds: RedisFeeds? = null

    @Before
    fun start() {
        // the history period lives in the process's session: each test starts from the day
        AppContext.getSettings().historyPeriod = 0
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        feeds?.stop()
        gateway.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    private fun signedInMainScreen(): ActivityController<MainActivity> {
        val main = signInToMainScreen()
        waitFor("the account's positions") { TradeManager.positions.isNotEmpty() }
        return main
    }

    /** Closes 1 of the seeded position's 2 in the gateway, under the app's session; the deal's profit. */
    private fun closeHalfOfTheSeededPosition(): Double {
        val dealt = DoubleArray(1)
        assertEquals("", state.closeMarket(state.session(ApiService.token), 5001, 1.0, "", dealt))
        // XAUUSD opened at 2340.00 for a buy; a buy closes at the bid
        return Math.round((dealt[0] - 2340.00) * 100) / 100.0
    }

    @Test
    fun theHistoryListsTheDealsOfItsPeriodOnly() {
        val main = signedInMainScreen()
        closeHalfOfTheSeededPosition()
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_history
        shadowOf(Looper.getMainLooper()).idle()
        val history = main.get().currentFragment as HistoryFragment
        history.requireView().requireViewById<android.widget.RadioGroup>(R.id.rg_history_mode).check(R.id.r_history_deals)
        fun ids() = history.adapter.visibleItems.map { (it as History).id to it.historyType }

        // today: the new deal (historyType 2), not the seed's deal 4002 of 2026-12-11
        waitFor("today's deal") { ids().any { it.second == 2 } }
        assertFalse(ids().toString(), ids().any { it.first == 4002L })

        // from 2000 on, the seed's deal and the opening of its position 4001 are listed too
        history.fromDate = "2000-01-01 00:00:00"
        history.reloadHistory()
        waitFor("the older deal") { ids().contains(4002L to 2) }
        assertTrue(ids().contains(4001L to 1))
    }

    /** A popup menu's item, for the history screen's menu listener. */
    private fun menuItem(history: HistoryFragment, menu: Int, id: Int): android.view.MenuItem {
        val popup = android.widget.PopupMenu(history.requireContext(), history.requireView())
        popup.menuInflater.inflate(menu, popup.menu)
        return popup.menu.findItem(id)
    }

    @Test
    fun theHistoryMenusPickThePeriodTheTypesAndTheScript() {
        val main = signedInMainScreen()
        closeHalfOfTheSeededPosition()
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_history
        shadowOf(Looper.getMainLooper()).idle()
        val history = main.get().currentFragment as HistoryFragment
        history.requireView().requireViewById<android.widget.RadioGroup>(R.id.rg_history_mode).check(R.id.r_history_deals)
        fun ids() = history.adapter.visibleItems.map { (it as History).id to it.historyType }
        val period = HistoryMenuListener(history, 1)

        // the day, picked from the main toolbar's period item: today's deal, not the seed's deal 4002
        // of 2026-12-11; all: both
        main.get().customTimeItem!!.actionView!!.performClick()
        val toolbarPopup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(toolbarPopup).onMenuItemClickListener.onMenuItemClick(toolbarPopup.menu.findItem(R.id.item_history_day))
        waitFor("today's deal") { ids().any { it.second == 2 } }
        assertFalse(ids().contains(4002L to 2))
        // a load of the day still in flight may answer after the one of all: all is picked again then
        val all = menuItem(history, R.menu.menu_history_period, R.id.item_history_all)
        period.onMenuItemClick(all)
        waitFor("the older deal") {
            if (history.viewModel.isLoading.value == false && !ids().contains(4002L to 2)) period.onMenuItemClick(all)
            ids().contains(4002L to 2) && ids().any { it.second == 2 && it.first != 4002L }
        }

        // a custom range of 2026-12-11 only: the seed's deal, not today's
        period.onMenuItemClick(menuItem(history, R.menu.menu_history_period, R.id.item_history_custom))
        val range = history.customDialog!!
        for (field in listOf(R.id.et_range_start, R.id.et_range_end)) {
            range.requireViewById<android.view.View>(field).performClick()
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, 2026, 11, 11)
        }
        range.requireViewById<android.view.View>(R.id.b_range_ok).performClick()
        waitFor("the range's deal") { ids() == listOf(4002L to 2) }

        // all periods in the classic mode; the type popup without positions (type 2) keeps the openings
        period.onMenuItemClick(menuItem(history, R.menu.menu_history_period, R.id.item_history_all))
        history.historyMode = 0
        history.selectHistoryMode(0)
        waitFor("the classic list") { ids().contains(4001L to 1) && ids().contains(4002L to 2) }
        HistoryMenuListener(history, 0).onMenuItemClick(menuItem(history, R.menu.menu_history_type, R.id.item_type))
        val typePopup = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        typePopup.requireViewById<android.view.View>(R.id.ll_positions).performClick()
        typePopup.requireViewById<android.view.View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ids().toString(), ids().contains(4001L to 1) && ids().none { it.second == 2 })

        // the script sheet: XAUUSD hides the seed's EURUSD opening 4001
        HistoryMenuListener(history, 0).onMenuItemClick(menuItem(history, R.menu.menu_history_type, R.id.item_script_filter))
        val script = history.scriptFilters.indexOf("XAUUSD")
        history.onFilterSelected(script, "XAUUSD")
        assertTrue(ids().toString(), ids().isNotEmpty() && ids().none { it.first == 4001L })
        assertFalse(history.mAlertDialog!!.isShowing)
    }

    /** The total profit in a statement list's footer, its last row, once it is laid out. */
    private fun totalProfit(list: RecyclerView): String? {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_summary_value6) }
            .firstOrNull()?.text?.toString()?.trim()?.replace(",", "")
    }

    private fun money(value: Double) = String.format(java.util.Locale.US, "%.2f", value)

    @Test
    fun theStatementTotalsTheProfitOfTheDeals() {
        val main = signedInMainScreen()
        val profit = closeHalfOfTheSeededPosition()
        tapDrawerItem(main.get(), AccountStatementMenu)
        shadowOf(Looper.getMainLooper()).idle()
        val statements = main.get().currentFragment as StatementsFragment
        val statement = statements.moneyFragment
        val list = statement.requireView().requireViewById<RecyclerView>(R.id.rv_history)
        waitFor("today's statement") { statement.adapter.allHistories.isNotEmpty() && totalProfit(list) != null }
        assertEquals(money(profit), totalProfit(list))

        // all periods: the seed's deal adds its 200.00
        statement.onPeriodClicked(4)
        waitFor("the whole statement") { totalProfit(list) == money(profit + 200.0) }

        // the other statement of the switch totals today's deal too
        statements.requireView().requireViewById<android.widget.RadioButton>(R.id.r_money_statement).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val other = statements.metalFragment.requireView().requireViewById<RecyclerView>(R.id.rv_history)
        waitFor("the other statement") { totalProfit(other) == money(profit) }
    }

    @Test
    fun theClassicStatementShowsTheDealsOfThePickedPeriod() {
        val main = signedInMainScreen()
        closeHalfOfTheSeededPosition()
        // the classic statement on screen, the fragment MainActivity keeps for it
        val statement = main.get().alertFragmentLazy.value
        main.get().supportFragmentManager.beginTransaction().replace(R.id.container, statement).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // its toolbar item opens the period picker; today is tapped as the first and last day
        assertTrue(main.get().getBinding().toolbar.menu.performIdentifierAction(R.id.statement_item, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val picker = statement.parentFragmentManager.findFragmentByTag("DATE_RANGE_PICKER") as MaterialDatePicker<*>
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        fun grids(view: android.view.View): List<android.widget.GridView> = when (view) {
            is android.widget.GridView -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
            else -> emptyList()
        }
        val month = grids(picker.requireDialog().window!!.decorView).first { grid -> (0 until grid.count).any { grid.adapter.getItem(it) == today } }
        val day = (0 until month.count).first { month.adapter.getItem(it) == today }
        repeat(2) { month.performItemClick(null, day, day.toLong()) }
        picker.requireDialog().requireViewById<android.view.View>(com.google.android.material.R.id.confirm_button).performClick()

        // the page: today's closing of XAUUSD, not the seed's deal 4002 of 2026-12-11, and the standing
        fun page() = shadowOf(statement.requireView().requireViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data
        waitFor("the statement page") { page() != null }
        val html = page()!!
        assertTrue(html, html.contains("Account Statement - demo"))
        assertTrue(html, html.substringBefore("Current Open Positions").contains("<td>XAUUSD</td>"))
        assertFalse(html, html.contains("<td>4002</td>"))
        assertTrue(html, html.contains("<tr><td>Balance</td><td>${MarginCalculator.currentStanding.balance}</td></tr>"))
    }

    @Test
    fun theReportsShowTheTradeBookAndTheLoginsOfTheirPeriod() {
        val main = signedInMainScreen()
        closeHalfOfTheSeededPosition()
        tapDrawerItem(main.get(), ReportMenu)
        shadowOf(Looper.getMainLooper()).idle()
        val reports = main.get().currentFragment as ReportsFragment

        // the trade book of the day (the default period): today's deal only
        reports.binding.tvTrade.performClick()
        val book = Robolectric.buildActivity(TradeBookReportsDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        fun rows() = book.adapter.items.map { (it as TradeBookDisplayItem).tradeBookType to it.ticketId }
        waitFor("the day's trade book") { rows().isNotEmpty() }
        assertEquals(listOf(TradeBookType.CLOSED), rows().map { it.first })
        assertEquals(5001L, (book.adapter.items[0] as TradeBookDisplayItem).openTicketId)

        // all: the seeded opening (still open) and closed deal join it
        book.historyPeriod = 3
        book.updateDateRange()
        waitFor("the whole trade book") { rows().size == 4 }
        assertTrue(rows().toString(), rows().containsAll(listOf(TradeBookType.OPEN to 5001L, TradeBookType.CLOSED to 4002L, TradeBookType.OPEN to 4001L)))

        // the login history of the day holds this sign-in
        reports.binding.tvLogin.performClick()
        val started: Intent = shadowOf(main.get()).nextStartedActivity
        val logins = Robolectric.buildActivity(LoginReportsDetailActivity::class.java, started).setup().get()
        waitFor("the day's logins") { logins.mAdapter.itemCount == 1 }
        val row = logins.binding.recyclerView.getChildAt(0)
        assertTrue(row.requireViewById<TextView>(R.id.tv_login_date).text.startsWith("Log-in: "))
    }

    @Test
    fun aRefusedReportClosesTheTradeBookAndIsToldOnTheLoginHistory() {
        val main = signedInMainScreen()
        tapDrawerItem(main.get(), ReportMenu)
        shadowOf(Looper.getMainLooper()).idle()
        val reports = main.get().currentFragment as ReportsFragment
        // the gateway no longer knows the session, so it refuses both reports
        state.closeSession(ApiService.token)

        reports.binding.tvTrade.performClick()
        val book = Robolectric.buildActivity(TradeBookReportsDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        waitFor("the trade book to close") { book.isFinishing }

        reports.binding.tvLogin.performClick()
        val logins = Robolectric.buildActivity(LoginReportsDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Unauthorized" }
        assertEquals(android.view.View.GONE, logins.binding.progressBar.visibility)
        assertEquals(0, logins.mAdapter.itemCount)
    }

    @Test
    fun aBalanceChangeOnTheAccountFeedChangesTheSummary() {
        feeds = RedisFeeds(state, "127.0.0.1", 6379).also { it.start(60_000) }
        val main = signedInMainScreen()
        waitFor("the account's standing") { MarginCalculator.currentStanding.balance == 10000.0 }
        // the bottom navigation's Summary shows the standing, and follows it
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_summary
        fun balanceShown() = main.get().currentFragment?.view?.let { it as android.view.ViewGroup }
            ?.let { rows -> (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() } }
            ?.firstOrNull { it.startsWith("Balance: ") }
        waitFor("the summary") { balanceShown() == "Balance: " + AppContext.instance.formatMoney(10000.0) }
        waitFor("the account feed") { Jedis("127.0.0.1", 6379).use { it.pubsubNumSub("clients_reflection_1001")["clients_reflection_1001"]!! > 0 } }

        // the gateway books the deal's profit and publishes the change on the account feed
        val profit = closeHalfOfTheSeededPosition()
        waitFor("the summary's new balance") { MarginCalculator.currentStanding.balance != 10000.0 }
        assertEquals(10000.0 + profit, MarginCalculator.currentStanding.balance, 0.001)
        waitFor("the summary's balance") { balanceShown() == "Balance: " + AppContext.instance.formatMoney(10000.0 + profit) }
    }
}
