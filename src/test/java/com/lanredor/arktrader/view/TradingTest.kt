/*
 * These tests sign in as demo against a local gateway built from a freshly seeded GatewayState,
 * then drive the order ticket, the deals screen and the net deals screen, checking both the app's
 * in-memory TradeManager and MarginCalculator and the gateway's own state. ticket() finds a quoted
 * row, clicks its trade button, pauses the main screen and builds DoTradeActivity from the intent
 * it fired; send() fills and submits the ticket, and backToMain() waits for it to finish, destroys
 * it and resumes the main screen. Calls must keep that order so only one activity is resumed at a
 * time, and every UI check polls through waitFor because the gateway answers asynchronously.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.ActionType
import com.lanredor.arktrader.view.fragment.ChartFragment
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.osensetrader.osensetrader.R
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.RedisFeeds
import unnamed.ChartRequests
import unnamed.MarginCalculator
import unnamed.NetDealsFragment
import com.lanredor.arktrader.tapBottomItem
import unnamed.AccountObservable
import unnamed.NetMetalBalanceMenu
import unnamed.TradeManager

/**
 * Market trading through the app's screens against the gateway stand-in: the order ticket opened
 * from a quoted symbol, the deals screen and the net deals screen.
 */
@RunWith(RobolectricTestRunner::class)
class TradingTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test starts from the seeded
     * state, which already holds the account's XAUUSD Buy 2 position.
     */
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    /**
     * The annotation targets the getter because JUnit 4 needs rules to be public members, and a
     * plain Kotlin property annotation would land on the private backing field.
     */
    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    /**
     * Every wait in this class shares the same 15 000 ms limit.
     */
    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    /** Signs in as demo; the main screen once it has loaded the account's positions. */
    private fun signedInMainScreen(): ActivityController<MainActivity> {
        val main = signInToMainScreen()
        // The seeded gold position makes this list non-empty, so later first { } and single { }
        // lookups run against loaded data rather than an empty list.
        waitFor("the account's positions") { TradeManager.positions.isNotEmpty() }
        return main
    }

    /** The order ticket of a quoted symbol, opened by its row's trade button. */
    private fun ticket(main: ActivityController<MainActivity>, symbol: String): ActivityController<DoTradeActivity> {
        // The list is read again on each call because RecyclerView binds its children later, and
        // only attached children are searched, so the symbol's row must be on screen.
        fun row() = (main.get().currentFragment as QuotesFragment).binding.quotesList.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvSymbol)?.text == symbol }
        }
        waitFor("the quoted $symbol") { row() != null }
        row()!!.findViewById<View>(R.id.btnTrade)!!.performClick()
        main.pause()
        // Robolectric records the started intent without launching it, so the ticket is built
        // here; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(DoTradeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
    }

    /** Types the amount and presses buy or sell; a new trade is confirmed in its dialog. */
    private fun send(ticket: DoTradeActivity, amount: String, buy: Boolean) {
        ticket.binding.amountInput.setText(amount)
        (if (buy) ticket.binding.buyButton else ticket.binding.sellButton).performClick()
        // A validation error shows no dialog, so confirm() is skipped then; tickets opened to
        // close a position send without confirmation.
        if (ticket.actionType == ActionType.NEW_TRADE && ticket.binding.amountInput.error == null) confirm()
    }

    /** Presses "yes" in the confirmation shown last. */
    private fun confirm() {
        // The latest dialog may be an AppCompat or a framework AlertDialog, and both classes
        // expose getButton separately, hence the two branches.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** The ticket closed once the gateway took the order; the main screen comes back and reloads. */
    private fun backToMain(main: ActivityController<MainActivity>, ticket: ActivityController<DoTradeActivity>) {
        // The ticket finishing is the sign the order was accepted; its lifecycle is then ended by
        // hand, and resuming the main screen makes it reload.
        waitFor("the ticket to close") { ticket.get().isFinishing }
        ticket.pause().stop().destroy()
        main.resume()
    }

    /**
     * Returns an empty list while the fragment has no view yet, so waitFor keeps polling instead
     * of failing.
     */
    private fun dealsRows(main: MainActivity): List<String> {
        val list = (main.currentFragment as DealsFragment).view?.findViewById<RecyclerView>(R.id.rv_deals) ?: return emptyList()
        // Rows without a tv_name view, such as headers, are dropped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
    }

    @Test
    fun aMarketOrderFromTheTicketIsListedInTheDeals() {
        val main = signedInMainScreen()
        val ticket = ticket(main, "EURUSD")
        // before any tick the buttons show the prices the symbol loaded with; the fields say what they take
        val prices = with(ticket.get().binding) { listOf(buyButton, sellButton) }.map { it.text.toString() }
        // The shown prices are the failure message, so a mismatch reports the actual button texts.
        assertTrue(prices.toString(), prices[0].startsWith("Buy 1.08") && prices[1].startsWith("Sell 1.08"))
        assertEquals(listOf("Amount", "Price", "SL", "TP", "Expiry date"),
            with(ticket.get().binding) { listOf(amountInput, priceInput, slInput, tpInput, timeInput) }.map { it.hint.toString() })
        // a stop loss and take profit typed go with the trade
        ticket.get().binding.slInput.setText("1.07")
        ticket.get().binding.tpInput.setText("1.1")
        send(ticket.get(), "1", buy = true)
        backToMain(main, ticket)

        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        waitFor("the new position in the deals") { dealsRows(main.get()).contains("EURUSD, Buy 1") }
        // Only rows containing ", " are positions; the seeded gold position comes first, then the
        // new one.
        assertEquals(listOf("XAUUSD, Buy 2", "EURUSD, Buy 1"), dealsRows(main.get()).filter { it.contains(", ") }.take(2))
        val position = TradeManager.positions.single { it.script.name == "EURUSD" }
        // SL and TP are sent as a separate managed order tied to the position by posTicketID,
        // which may arrive after the position itself.
        waitFor("its SL/TP order") { TradeManager.managedOrders.any { it.posTicketID == position.ticketID } }
        val sltp = TradeManager.managedOrders.single { it.posTicketID == position.ticketID }
        assertEquals(listOf(1.07, 1.1), listOf(sltp.orderSLPrice, sltp.orderTPPrice))
    }

    @Test
    fun theTicketsSymbolFieldSwitchesTheSymbolTraded() {
        val main = signedInMainScreen()
        val ticket = ticket(main, "EURUSD")
        val field: AutoCompleteTextView = ticket.get().binding.symbolDropdown
        // the field in focus lists every symbol
        field.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.isPopupShowing)
        // The seeded catalogue holds four symbols.
        assertEquals(4, field.adapter.count)
        // "gbp" leaves GBPUSD, which is picked and bought
        field.setText("gbp")
        // The autocomplete filters asynchronously, so the count is polled.
        waitFor("the one row naming gbp") { field.adapter.count == 1 }
        field.listSelection = 0
        // With the first row selected, performCompletion replaces the typed "gbp" with that row's
        // text.
        field.performCompletion()
        assertEquals("GBPUSD", field.text.toString())
        send(ticket.get(), "1", buy = true)
        backToMain(main, ticket)

        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        waitFor("the new position in the deals") { dealsRows(main.get()).contains("GBPUSD, Buy 1") }
    }

    @Test
    fun closingAPositionFromTheDealsBooksItsProfit() {
        val main = signedInMainScreen()
        val opened = ticket(main, "EURUSD")
        send(opened.get(), "1", buy = true)
        backToMain(main, opened)
        waitFor("the new position") { TradeManager.positions.any { it.script.name == "EURUSD" } }
        val position = TradeManager.positions.first { it.script.name == "EURUSD" }
        // Taken after the open and before the close, so only the close's profit can change it.
        val balance = MarginCalculator.currentStanding.balance

        // the row's close action (revealed by a swipe) opens the ticket to close it, here in part
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        waitFor("the position's row") { dealsRows(main.get()).any { it.startsWith("EURUSD") } }
        val list = (main.get().currentFragment as DealsFragment).binding.rvDeals
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name)?.text?.startsWith("EURUSD") == true }
        row.findViewById<View>(R.id.btnClose)!!.performClick()
        main.pause()
        val closing = Robolectric.buildActivity(DoTradeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        // A ticket opened to close a position is prefilled with the position's whole amount.
        assertEquals(1.0, closing.get().binding.amountInput.text.toString().toDouble(), 0.0)
        send(closing.get(), "0.4", buy = false)
        backToMain(main, closing)

        // with the feed stopped EURUSD stays at its seeded bid, 1.08500, where a buy closes
        val profit = Math.round((1.08500 - position.posPrice) * 0.4 * position.script.contractSize * 100) / 100.0
        waitFor("the booked profit") { MarginCalculator.currentStanding.balance != balance }
        assertEquals(balance + profit, MarginCalculator.currentStanding.balance, 0.001)
        // Closing 0.4 of 1 leaves 0.6 open under the same row name.
        waitFor("the rest of the position") { dealsRows(main.get()).contains("EURUSD, Buy 0.6") }
    }

    @Test
    fun netDealsSumThePositionsAndCloseThroughTheMarket() {
        val main = signedInMainScreen()
        for (amount in listOf("1", "0.5")) {
            val ticket = ticket(main, "EURUSD")
            send(ticket.get(), amount, buy = true)
            backToMain(main, ticket)
            // After "1" one EURUSD position is expected, after "0.5" two, so each ticket waits for
            // the previous position before opening.
            waitFor("the $amount position") { TradeManager.positions.count { it.script.name == "EURUSD" } == (if (amount == "1") 1 else 2) }
        }

        // Taken before the net deals screen opens, so the final check shows its view model stopped
        // observing.
        val observers = AccountObservable.countObservers()
        tapDrawerItem(main.get(), NetMetalBalanceMenu)
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.get().currentFragment!!.requireView() as RecyclerView
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        waitFor("the net deals") { rows().isNotEmpty() }
        // The net row sums both buys: 1 + 0.5 = 1.5.
        assertTrue(rows().toString(), rows().contains("EURUSD, Buy 1.5"))
        assertTrue(rows().contains("XAUUSD, Buy 2"))
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "EURUSD, Buy 1.5" }
        // the price a buy closes at now: the bid the symbol loaded with (the feed is stopped)
        val price = row.findViewById<TextView>(R.id.tv_price)!!.text.toString()
        // The text after "⇢" is the price the net deal would close at.
        assertTrue(price, price.substringAfter("⇢").trim().startsWith("1.08"))

        // closing the net deal closes both of its positions; the gold one stays
        row.findViewById<View>(R.id.btnClose)!!.performClick()
        // Closing from the net row asks for confirmation first.
        confirm()
        waitFor("the net deal closed") { TradeManager.positions.none { it.script.name == "EURUSD" } }
        waitFor("its row gone") { (main.get().currentFragment as NetDealsFragment).view != null && rows() == listOf("XAUUSD, Buy 2") }
        // The gateway itself now holds only the gold position for the account.
        assertEquals(1, state.positions(1001).size)
        // back on the quotes, the screen's view model no longer follows the account's changes
        tapBottomItem(main.get(), R.id.item_quotes)
        // Leaving the screen must remove the observer it added, leaving the count as it was.
        assertEquals(observers, AccountObservable.countObservers())
    }

    @Test
    fun theTicketChecksTheAmountAndShowsTheGatewaysRefusal() {
        val main = signedInMainScreen()
        val ticket = ticket(main, "EURUSD").get()
        send(ticket, "", buy = true)
        // Empty input fails validation locally, and nothing reaches the gateway.
        assertEquals("Please enter the amount", ticket.binding.amountInput.error.toString())
        send(ticket, "20", buy = true)
        // 20 exceeds the policy's maximum of 10.
        assertEquals("The amount must be at most 10", ticket.binding.amountInput.error.toString())

        // 10 lots are within the policy, but need more margin than the account has
        send(ticket, "10", buy = true)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("demo Not enough margin", ShadowToast.getTextOfLatestToast())
        // On refusal the ticket stays open and the gateway still holds only the seeded position.
        assertFalse(ticket.isFinishing)
        assertEquals(1, state.positions(1001).size)
    }

    @Test
    fun aPositionsRowShowsItsProfitAndOptionsAndClosesByHedge() {
        val main = signedInMainScreen()
        for (buy in listOf(true, false)) {
            val ticket = ticket(main, "EURUSD")
            send(ticket.get(), "1", buy)
            backToMain(main, ticket)
        }
        waitFor("both positions") { TradeManager.positions.count { it.script.name == "EURUSD" } == 2 }
        // The buy and sell are told apart by posType, 1 for the buy and 2 for the sell, as the
        // filters use them.
        val buy = TradeManager.positions.first { it.script.name == "EURUSD" && it.posType == 1 }
        val sell = TradeManager.positions.first { it.script.name == "EURUSD" && it.posType == 2 }
        val balance = MarginCalculator.currentStanding.balance

        // the buy's row shows its profit, a loss just after buying at the ask; a long press opens
        // its options
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        waitFor("the buy's row") { dealsRows(main.get()).contains("EURUSD, Buy 1") }
        val list = (main.get().currentFragment as DealsFragment).binding.rvDeals
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "EURUSD, Buy 1" }
        // A buy opens at the ask and is valued at the bid, so it starts at a loss.
        assertTrue(buy.pl < 0.0)
        // The expected text comes from the same formatter the row uses, so the test does not
        // depend on the number format.
        assertEquals(AppContext.instance.formatProfit(buy.pl, buy.userCurrencyBidPrice), row.findViewById<TextView>(R.id.tv_pl)!!.text.toString())
        assertTrue(row.performLongClick())
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the sheet's view tree depth-first, collecting the text of every TextView.
        fun labels(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { labels(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val options = labels(sheet)
        assertTrue(options.toString(), options.containsAll(listOf("Close position", "Manage position", "Close by hedge")))
        // the dealer's policy allows hedging: its "Close by hedge" opens the ticket
        fun find(v: View, text: String): View? = if ((v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        var option = find(sheet, "Close by hedge")!!
        // The label itself may not be clickable, so the climb stops at the first ancestor with a
        // click listener.
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()

        // the ticket closes it against the sell: the balance books sell − buy
        main.pause()
        val hedge = Robolectric.buildActivity(DoTradeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        assertEquals(ActionType.CLOSE_BY_HEDGE, hedge.get().actionType)
        // In hedge mode the sell button closes the buy against the sell; no confirmation is
        // pressed here.
        hedge.get().binding.sellButton.performClick()
        backToMain(main, hedge)
        // Booked = (sell price − buy price) × contract size, rounded to cents; with a contract
        // size of 100000, a sell 0.00020 below the buy books −20.00.
        val booked = Math.round((sell.posPrice - buy.posPrice) * buy.script.contractSize * 100) / 100.0
        waitFor("both closed") { TradeManager.positions.none { it.script.name == "EURUSD" } }
        waitFor("the booked difference") { MarginCalculator.currentStanding.balance != balance }
        assertEquals(balance + booked, MarginCalculator.currentStanding.balance, 0.001)

        // the gold position's "Hedge position" sells its 2 at market
        fun tapOption(title: String, label: String) {
            waitFor("the row $title") { dealsRows(main.get()).contains(title) }
            val rows = (main.get().currentFragment as DealsFragment).binding.rvDeals
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == title }.performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            var tapped = find(ShadowDialog.getLatestDialog().window!!.decorView, label)!!
            while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
            tapped.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Hedging opens an opposite sell of the same amount rather than closing the buy.
        tapOption("XAUUSD, Buy 2", "Hedge position")
        waitFor("the gold sell") { dealsRows(main.get()).contains("XAUUSD, Sell 2") }
        // its "Chart" opens the chart on gold
        tapOption("XAUUSD, Buy 2", "Chart")
        val chart = main.get().currentFragment as ChartFragment
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand
        // before the chart's request is read.
        shadowOf(chart.binding.webView).webViewClient.onPageFinished(chart.binding.webView, "https://charts.example/")
        assertEquals("XAUUSD", ChartRequests.symbolName)
        assertEquals(1, chart.symbolId)
    }

    @Test
    fun aPositionsProfitInTheDealsFollowsTheTicks() {
        // The feed is only started inside the try, so the finally stops it even when the wait
        // times out.
        val feeds = RedisFeeds(state, "127.0.0.1", 6379)
        val main = signedInMainScreen()
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        fun shown() = (main.get().currentFragment as? DealsFragment)?.view?.findViewById<RecyclerView>(R.id.rv_deals)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "XAUUSD, Buy 2" }
                ?.findViewById<TextView>(R.id.tv_pl)?.text?.toString()
        }
        waitFor("the gold position's row") { shown() != null }
        val before = shown()
        try {
            feeds.start(100)
            waitFor("a tick in the profit shown") { shown() != before }
        } finally {
            feeds.stop()
        }
        // once the ticks stop, the row shows the profit at the last prices
        waitFor("the last tick's profit") {
            // refreshPl recomputes the profit from the latest prices, so the expected text matches
            // the last tick rather than a stale value.
            val now = TradeManager.positions.first { it.ticketID == 5001L }.also { it.refreshPl() }
            shown() == AppContext.instance.formatProfit(now.pl, now.userCurrencyBidPrice)
        }
    }

    @Test
    fun theDealsHeadersCloseAllByHedgeClosesEachBuyAgainstASell() {
        val main = signedInMainScreen()
        for (buy in listOf(true, false)) {
            val ticket = ticket(main, "EURUSD")
            send(ticket.get(), "1", buy)
            backToMain(main, ticket)
        }
        waitFor("both positions") { TradeManager.positions.count { it.script.name == "EURUSD" } == 2 }
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        waitFor("the deals") { dealsRows(main.get()).isNotEmpty() }
        val list = (main.get().currentFragment as DealsFragment).binding.rvDeals
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.btn_header_menu) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_close_all_by_hedge)!!.performClick()
        // Closing all by hedge asks for confirmation first.
        confirm()
        // the gold buy has no sell against it and stays open
        waitFor("the pair closed") { TradeManager.positions.none { it.script.name == "EURUSD" } }
        // The gold buy has no sell to pair with, so it is the only position left.
        assertEquals(listOf("XAUUSD"), TradeManager.positions.map { it.script.name })
        assertEquals(1, state.positions(1001).size)
    }

    @Test
    fun clearingTheDealsSearchBringsBackEveryRow() {
        val main = signedInMainScreen()
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        waitFor("the deals") { dealsRows(main.get()).contains("XAUUSD, Buy 2") }
        val all = dealsRows(main.get())
        val search = (main.get().currentFragment as DealsFragment).binding.searchDeals
        // With submit false, the list filters as the text changes.
        search.setQuery("EUR", false)
        waitFor("the list narrowed") { !dealsRows(main.get()).contains("XAUUSD, Buy 2") }
        search.setQuery("", false)
        // Compared with the earlier list as a whole, so the order must be back as well as every
        // row.
        waitFor("every row back") { dealsRows(main.get()) == all }
    }
}
