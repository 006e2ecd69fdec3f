package com.lanredor.arktrader.view

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.osensetrader.osensetrader.R
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.TradeManager
import unnamed.TradeViewHolder

/**
 * Entry and SL/TP orders through the app's screens against the gateway stand-in: placed from the
 * order ticket, then cancelled or modified from the deals screen, whose lists follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OrdersTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    private fun signedInMainScreen(): ActivityController<MainActivity> {
        val main = signInToMainScreen()
        waitFor("the account's SL/TP orders") { TradeManager.positions.any { it.mManageOrdersList.isNotEmpty() } }
        return main
    }

    /**
     * Fills in the ticket the main screen opened and sends it (a market trade confirmed in its
     * dialog); the main screen comes back and reloads.
     */
    private fun send(main: ActivityController<MainActivity>, fill: (DoTradeActivity) -> Unit) {
        main.pause()
        val ticket = Robolectric.buildActivity(DoTradeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        fill(ticket.get())
        ticket.get().binding.buyButton.performClick()
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        waitFor("the ticket to close") { ticket.get().isFinishing }
        ticket.pause().stop().destroy()
        main.resume()
    }

    private fun deals(main: ActivityController<MainActivity>): DealsFragment {
        main.get().getBinding().bottomNavigation.selectedItemId = R.id.item_deals
        shadowOf(Looper.getMainLooper()).idle()
        return main.get().currentFragment as DealsFragment
    }

    /** Long-presses the row and taps the option (its text, or the view id of an order's popup). */
    private fun option(row: TradeViewHolder, text: String? = null, id: Int = 0) {
        row.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): View? = if (text != null && (v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var tapped = if (text != null) find(sheet)!! else sheet.findViewById(id)!!
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        tapped.performClick()
    }

    /** The deals rows as shown: each row's trade and its title. */
    private fun rows(deals: DealsFragment) = deals.binding.rvDeals.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? TradeViewHolder }
            .map { it to it.binding.tvName.text.toString() }
    }

    @Test
    fun anEntryOrderPlacedFromTheTicketIsCancelledFromTheDeals() {
        val main = signedInMainScreen()
        val quotes = (main.get().currentFragment as QuotesFragment).binding.quotesList
        fun quoted() = (0 until quotes.childCount).map { quotes.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvSymbol)?.text == "EURUSD" }
        waitFor("the quoted EURUSD") { quoted() != null }
        quoted()!!.findViewById<View>(R.id.btnTrade)!!.performClick()
        // a buy at a price below the ask: a buy limit
        send(main) {
            it.binding.amountInput.setText("1")
            it.binding.priceInput.setText("1.07")
        }
        val deals = deals(main)
        waitFor("the new order in the deals") { rows(deals).count { it.second == "EURUSD, Buy Limit" } == 2 }
        val row = rows(deals).first { it.first.currentTrade.orderPrice == 1.07 }.first
        assertEquals(1.0, row.currentTrade.orderAmount, 0.0)

        // the row's cancel button, confirmed
        row.binding.btnClose.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the cancelled order gone") { rows(deals).count { it.second == "EURUSD, Buy Limit" } == 1 }
        assertEquals(listOf(7001L), TradeManager.entryOrders.map { it.orderId })
        assertEquals(1, state.entryOrders(1001).size)

        // the seeded order's "go market" opens a ticket on its symbol and amount, which buys at market
        option(rows(deals).first { it.second == "EURUSD, Buy Limit" }.first, id = R.id.ll_goMarket)
        send(main) {
            assertEquals("EURUSD", it.binding.symbolDropdown.text.toString())
            // its price is shown with the symbol's digits, as the quote rows show it
            assertTrue(it.binding.buyButton.text.toString(), Regex("Buy \\d+\\.\\d{5}").matches(it.binding.buyButton.text))
        }
        waitFor("the position bought") { rows(deals).any { it.second == "EURUSD, Buy 1" } }
    }

    @Test
    fun anSlTpSetOnThePositionIsModifiedFromTheDeals() {
        val main = signedInMainScreen()
        val deals = deals(main)
        fun slShown() = rows(deals).first { it.first.currentTrade.ticketID == 5001L }.first.binding.tvSl.text.toString()

        // the position's "Manage position" sets a second SL/TP order on it
        waitFor("the position's row") { rows(deals).any { it.second == "XAUUSD, Buy 2" } }
        option(rows(deals).first { it.second == "XAUUSD, Buy 2" }.first, "Manage position")
        send(main) {
            it.binding.slInput.setText("2200")
            it.binding.tpInput.setText("2500")
        }
        waitFor("the new stop loss on the position") { slShown() == "2300.00, 2200.00" }
        val order = TradeManager.managedOrders.single { it.orderSLPrice == 2200.0 }
        assertEquals(2500.0, order.orderTPPrice, 0.0)

        // the order row's "modify" opens it in the ticket; only the stop loss changes
        option(rows(deals).first { it.first.currentTrade.orderId == order.orderId }.first, id = R.id.ll_modify)
        send(main) { it.binding.slInput.setText("2250") }
        waitFor("the modified stop loss") { slShown() == "2300.00, 2250.00" }
        assertEquals(2500.0, TradeManager.managedOrders.single { it.orderId == order.orderId }.orderTPPrice, 0.0)
        assertEquals(2, rows(deals).count { it.second == "XAUUSD, SL/TP (Buy)" })
    }
}
