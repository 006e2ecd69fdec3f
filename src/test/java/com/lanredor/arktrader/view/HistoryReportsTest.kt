package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem
import com.lanredor.arktrader.data.model.report.TradeBookType
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.lanredor.arktrader.view.fragment.QuotesFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.google.android.material.datepicker.MaterialDatePicker
import redis.clients.jedis.Jedis
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.RedisFeeds
import unnamed.ApiService
import unnamed.MarginCalculator
import unnamed.ReportMenu
import unnamed.ReportsFragment
import unnamed.TradeManager

/**
 * History, reports and the account summary through the app's screens against the gateway
 * stand-in. The history and reports tests open a EURUSD position and close it from the app, so
 * that today holds its opening and its closed deal; the summary test has the dealer close half of the seeded XAUUSD position (ticket 5001) in the gateway. The seed's
 * older records (a deal closed on 2026-12-11, the position opened on 2026-12-14) lie outside today.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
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

    /** The order ticket the main screen opened last, set up. */
    private fun ticket(main: ActivityController<MainActivity>): ActivityController<DoTradeActivity> {
        main.pause()
        return Robolectric.buildActivity(DoTradeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
    }

    /** The ticket closed once the gateway took the order; the main screen comes back. */
    private fun sent(main: ActivityController<MainActivity>, ticket: ActivityController<DoTradeActivity>) {
        waitFor("the ticket to close") { ticket.get().isFinishing }
        ticket.pause().stop().destroy()
        main.resume()
    }

    private fun row(list: RecyclerView, id: Int, text: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }

    /** Buys or sells amount of the symbol from its quote's ticket, as a user does. */
    private fun openFromTheApp(main: ActivityController<MainActivity>, symbol: String, amount: String, buy: Boolean) {
        val quotes = (main.get().currentFragment as QuotesFragment).binding.quotesList
        waitFor("the quoted $symbol") { row(quotes, R.id.tvSymbol, symbol) != null }
        row(quotes, R.id.tvSymbol, symbol)!!.findViewById<View>(R.id.btnTrade)!!.performClick()
        val opening = ticket(main)
        opening.get().binding.amountInput.setText(amount)
        (if (buy) opening.get().binding.buyButton else opening.get().binding.sellButton).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        sent(main, opening)
    }

    /**
     * Buys EURUSD 1 from its quote's ticket and closes it from its row in the deals, as a user
     * does; the position's ticket.
     */
    private fun openAndCloseFromTheApp(main: ActivityController<MainActivity>): Long {
        openFromTheApp(main, "EURUSD", "1", true)
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        fun deals() = (main.get().currentFragment as DealsFragment).view?.findViewById<RecyclerView>(R.id.rv_deals)
        waitFor("the position's row") { deals()?.let { row(it, R.id.tv_name, "EURUSD, Buy 1") } != null }
        val position = TradeManager.positions.single { it.script.name == "EURUSD" }.ticketID
        row(deals()!!, R.id.tv_name, "EURUSD, Buy 1")!!.findViewById<View>(R.id.btnClose)!!.performClick()
        val closing = ticket(main)
        closing.get().binding.sellButton.performClick()
        sent(main, closing)
        waitFor("the position closed") { TradeManager.positions.none { it.script.name == "EURUSD" } }
        return position
    }

    /** Picks a period in the popup of the main toolbar's period item. */
    private fun pickPeriod(main: MainActivity, item: Int) {
        main.customTimeItem!!.actionView!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /**
     * Picks all periods until done: a load of another period still in flight may answer after
     * the one of all, and all is picked again then.
     */
    private fun pickAllUntil(main: MainActivity, history: HistoryFragment, done: () -> Boolean) {
        pickPeriod(main, R.id.item_history_all)
        waitFor("all periods") {
            if (history.viewModel.isLoading.value == false && !done()) pickPeriod(main, R.id.item_history_all)
            done()
        }
    }

    /** Every text the list's rows show. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The dealer closes 1 of the seeded position's 2 in the gateway, under the app's session; the deal's profit. */
    private fun closeHalfOfTheSeededPosition(): Double {
        val dealt = DoubleArray(1)
        assertEquals("", state.closeMarket(state.session(ApiService.token), 5001, 1.0, "", dealt))
        // XAUUSD opened at 2340.00 for a buy; a buy closes at the bid
        return Math.round((dealt[0] - 2340.00) * 100) / 100.0
    }

    @Test
    fun theHistoryListsTheDealsOfItsPeriodOnly() {
        val main = signedInMainScreen()
        val position = openAndCloseFromTheApp(main)
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_history
        shadowOf(Looper.getMainLooper()).idle()
        val history = main.get().currentFragment as HistoryFragment
        fun ids() = history.adapter.visibleItems.map { (it as History).id to it.historyType }

        // the positions of today (the first mode): the one opened and closed from the app, not
        // the seed's position 4001 of 2026-12-10
        waitFor("today's position shown") { texts(history.requireView().requireViewById(R.id.rv_history_list)).contains(position.toString()) }
        assertFalse(ids().toString(), ids().any { it.first == 4001L })

        // the deals of today: its closing (historyType 2), not the seed's deal 4002 of 2026-12-11
        history.requireView().requireViewById<RadioButton>(R.id.r_history_deals).performClick()
        waitFor("today's deal") { ids().any { it.second == 2 } }
        assertFalse(ids().toString(), ids().any { it.first == 4002L })

        // all periods, from the main toolbar's period item: the seed's deal and its opening too
        pickAllUntil(main.get(), history) { ids().contains(4002L to 2) && ids().contains(4001L to 1) }
    }

    @Test
    fun theHistoryMenusPickThePeriodAndTheScript() {
        val main = signedInMainScreen()
        openAndCloseFromTheApp(main)
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_history
        shadowOf(Looper.getMainLooper()).idle()
        val history = main.get().currentFragment as HistoryFragment
        history.requireView().requireViewById<RadioButton>(R.id.r_history_deals).performClick()
        fun ids() = history.adapter.visibleItems.map { (it as History).id to it.historyType }

        // the day: today's deal, not the seed's deal 4002 of 2026-12-11; all: both
        pickPeriod(main.get(), R.id.item_history_day)
        waitFor("today's deal") { ids().any { it.second == 2 } }
        assertFalse(ids().contains(4002L to 2))
        pickAllUntil(main.get(), history) { ids().contains(4002L to 2) && ids().any { it.second == 2 && it.first != 4002L } }

        // a custom range of 2026-12-11 only: the seed's deal, not today's
        pickPeriod(main.get(), R.id.item_history_custom)
        val range = ShadowDialog.getLatestDialog()
        for (field in listOf(R.id.et_range_start, R.id.et_range_end)) {
            range.requireViewById<View>(field).performClick()
            val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            picker.updateDate(2026, 11, 11)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        range.requireViewById<View>(R.id.b_range_ok).performClick()
        waitFor("the range's deal") { ids() == listOf(4002L to 2) }

        // all periods again; the script sheet of the main toolbar's filter item: XAUUSD hides the
        // EURUSD deals and openings
        pickAllUntil(main.get(), history) { ids().contains(4001L to 1) && ids().contains(4002L to 2) }
        main.get().filterItem!!.actionView!!.performClick()
        val filter = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(filter).onMenuItemClickListener.onMenuItemClick(filter.menu.findItem(R.id.item_script_filter))
        val sheet = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        fun rows(view: View): List<TextView> = if (view is TextView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()
        rows(sheet.window!!.decorView).first { it.text == "XAUUSD" }.performClick()
        assertTrue(ids().toString(), ids().isNotEmpty() && ids().none { it.first == 4001L || it.first == 4002L })
        assertFalse(sheet.isShowing)
    }

    private fun money(value: Double) = String.format(java.util.Locale.US, "%.2f", value)

    @Test
    fun theReportsShowTheTradeBookAndTheLoginsOfTheirPeriod() {
        val main = signedInMainScreen()
        val position = openAndCloseFromTheApp(main)
        tapDrawerItem(main.get(), ReportMenu)
        shadowOf(Looper.getMainLooper()).idle()
        val reports = main.get().currentFragment as ReportsFragment

        // the trade book of the day (the default period): today's opening and its closing
        reports.binding.tvTrade.performClick()
        val book = Robolectric.buildActivity(TradeBookReportsDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        fun items() = book.adapter.items.map { it as TradeBookDisplayItem }
        fun rows() = items().map { it.tradeBookType to it.ticketId }
        waitFor("the day's trade book") { rows().size == 2 }
        assertTrue(rows().toString(), rows().contains(TradeBookType.OPEN to position))
        assertEquals(position, items().single { it.tradeBookType == TradeBookType.CLOSED }.openTicketId)

        // all, from its toolbar's period: the seeded openings (5001 still open) and closed deal join them
        shadowOf(Looper.getMainLooper()).idle()
        book.customTimeItem.actionView!!.findViewById<View>(R.id.btn_history_period)!!.performClick()
        val period = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(period).onMenuItemClickListener.onMenuItemClick(period.menu.findItem(R.id.item_history_all))
        waitFor("the whole trade book") { rows().size == 5 }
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
        // a sell of GBPUSD, whose margin is a share of its worth, beside the seeded gold's fixed one
        openFromTheApp(main, "GBPUSD", "0.4", false)
        waitFor("the GBPUSD position") { TradeManager.positions.any { it.script.name == "GBPUSD" } }
        // the bottom navigation's Summary shows the standing, and follows it
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_summary
        fun balanceShown() = main.get().currentFragment?.view?.let { it as android.view.ViewGroup }
            ?.let { rows -> (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() } }
            ?.firstOrNull { it.startsWith("Balance: ") }
        waitFor("the summary") { balanceShown() == "Balance: " + AppContext.instance.formatMoney(10000.0) }
        waitFor("the account feed") { Jedis("127.0.0.1", 6379).use { it.pubsubNumSub("clients_reflection_1001")["clients_reflection_1001"]!! > 0 } }
        fun shown(label: String) = (main.get().currentFragment?.view as? ViewGroup)?.let { texts(it) }
            ?.firstOrNull { it.startsWith("$label: ") }?.substringAfter(": ")
        // equity is the balance, credit and open profit; the free margin what the margin leaves of it
        fun figuresOfTheGateway() = state.standing(1001).let { fs ->
            listOf("Profit", "Equity", "Free margin").map { shown(it) } ==
                listOf("currentPL", "equity", "freeMargin").map { AppContext.instance.formatMoney(fs.get(it).asDouble) }
        }
        assertTrue(figuresOfTheGateway())
        assertEquals(money(state.standing(1001).get("marginLevel").asDouble) + "%", shown("Margin level"))
        val margin = state.standing(1001).get("usedMargin").asDouble
        assertEquals(AppContext.instance.formatMoney(margin), shown("Margin"))

        // the gateway books the deal's profit and publishes the change on the account feed
        val profit = closeHalfOfTheSeededPosition()
        waitFor("the summary's new balance") { MarginCalculator.currentStanding.balance != 10000.0 }
        assertEquals(10000.0 + profit, MarginCalculator.currentStanding.balance, 0.001)
        waitFor("the summary's balance") { balanceShown() == "Balance: " + AppContext.instance.formatMoney(10000.0 + profit) }

        // the feed's other changes: a credit taken off (option 4) and reverted, a bonus (option 6)
        // given and then changed from 1,000 to 1,500; a last deposit of 1 marks that all arrived
        fun publish(token: String, data: String) = Jedis("127.0.0.1", 6379).use {
            it.publish("clients_reflection_1001", """{"FUNCTION_TOKEN":"$token","AFFECTED_ID":"1001","data":$data}""")
        }
        val standing = MarginCalculator.currentStanding.copy()
        publish("11", """{"trxAmount":"50","memberTransOption":"4"}""")
        publish("13", """{"trxAmount":"50","memberTransOption":"4"}""")
        publish("11", """{"trxAmount":"1,000","memberTransOption":"6"}""")
        publish("12", """{"trxAmount":"1,500","trxPreviousAmount":"1,000","memberTransOption":"6"}""")
        publish("11", """{"trxAmount":"1","memberTransOption":"1"}""")
        waitFor("the deposit of 1") { MarginCalculator.currentStanding.balance == standing.balance + 1 }
        assertEquals(standing.credit, MarginCalculator.currentStanding.credit, 0.001)
        assertEquals(standing.bonus + 1500, MarginCalculator.currentStanding.bonus, 0.001)

        // ticks move the open profit, and the equity and free margin with it
        val before = shown("Profit")
        feeds!!.start(100)
        waitFor("the profit to follow the ticks") { shown("Profit") != before }
        fun figure(label: String) = shown(label)!!.replace(",", "").toDouble()
        assertEquals(figure("Balance") + figure("Credit") + figure("Profit"), figure("Equity"), 0.006)
        assertEquals(figure("Equity") - figure("Margin"), figure("Free margin"), 0.006)
        // the margin is worked out again from the app's positions at each tick, as the gateway did for them
        assertEquals(margin, figure("Margin"), 0.006)
        assertEquals(figure("Equity") / figure("Margin") * 100, shown("Margin level")!!.removeSuffix("%").replace(",", "").toDouble(), 0.011)
    }
}
