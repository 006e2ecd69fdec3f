package com.lanredor.arktrader.view

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.osensetrader.osensetrader.R
import com.lanredor.arktrader.LocalGatewayRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.SymbolOptionsDialog

/**
 * A symbol's details screen against the gateway stand-in, opened from its quote's options: it
 * loads the symbol and shows its contract, the signed-in user's currency policy for it, whether
 * it may be bought and sold, and its trading sessions.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {
    private val gateway = GatewayServer(GatewayState.fromSeed(), "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 10_000, done)

    @Test
    fun theDetailsShowTheSeededContractPolicyAndSessions() {
        // signed in from the login screen; the main screen's live session loads the symbols and
        // the account's currency policy
        val main = signInToMainScreen().get()
        waitFor("the currency policies") { CurrencyPolicyRepository.policies.isNotEmpty() }
        // the EURUSD quote's name opens its options, whose "Details" opens the details
        val list = (main.currentFragment as QuotesFragment).binding.quotesList
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvSymbol)?.text == "EURUSD" }
        waitFor("the quoted EURUSD") { row() != null }
        row()!!.findViewById<TextView>(R.id.tvSymbol)!!.performClick()
        val options = (ShadowDialog.getLatestDialog() as SymbolOptionsDialog).window!!.decorView
        fun buttons(view: android.view.View): List<Button> = when (view) {
            is Button -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(options).first { it.text == "Details" }.performClick()
        val details = Robolectric.buildActivity(DetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun text(id: Int) = details.findViewById<TextView>(id)!!.text.toString()
        waitFor("the symbol's load") { text(R.id.toolbar_title).isNotEmpty() }

        // EURUSD in seed.json: contract size 100000; policy 1 for it: 0.01 to 10 per deal,
        // a 1% required margin and the spread from the source (spread type 2)
        assertEquals("EURUSD", text(R.id.toolbar_title))
        assertEquals("100,000.00", text(R.id.tv_symbol_factor))
        assertEquals("0.01", text(R.id.tv_min_amount_per_deal))
        assertEquals("10", text(R.id.tv_max_amount_per_deal))
        assertEquals("1.0000%", text(R.id.tv_requiredMargin))
        assertEquals("Source", text(R.id.tv_spread))
        // the ticket trades it both ways
        assertEquals(listOf("Yes", "Yes"), listOf(text(R.id.tv_canBuyValue), text(R.id.tv_canSellValue)))
        // one row a day from Sunday; the seed sets no close times, so each day is open
        val sessions = details.findViewById<LinearLayout>(R.id.ll_trade_session_day_rows)!!
        assertEquals(7, sessions.childCount)
        val sunday = sessions.getChildAt(0)
        assertEquals("Sunday", sunday.findViewById<TextView>(R.id.tv_trade_session_day)!!.text.toString())
        assertEquals("Open", sunday.findViewById<TextView>(R.id.tv_trade_session_ranges)!!.text.toString())
    }
}
