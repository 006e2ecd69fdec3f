package com.lanredor.arktrader.view

import com.lanredor.arktrader.typeAndLogIn
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.osensetrader.osensetrader.R
import com.lanredor.arktrader.startLocalGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState

/**
 * A symbol's details screen against the gateway stand-in: it loads the symbol and shows its
 * contract, the signed-in user's currency policy for it and its trading sessions.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {
    private val gateway = GatewayServer(GatewayState.fromSeed(), "/api/")

    @Before
    fun start() {
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        gateway.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 10_000, done)

    @Test
    fun theDetailsShowTheSeededContractPolicyAndSessions() {
        // signed in from the login screen; the main screen's live session loads the symbols and
        // the account's currency policy
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeAndLogIn(login, "demo", "demo123")
        waitFor("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        waitFor("the currency policies") { CurrencyPolicyRepository.policies.isNotEmpty() }

        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java).putExtra("SymbolId", 2)
        val details = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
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
        // one row a day from Sunday; the seed sets no close times, so each day is open
        val sessions = details.findViewById<LinearLayout>(R.id.ll_trade_session_day_rows)!!
        assertEquals(7, sessions.childCount)
        val sunday = sessions.getChildAt(0)
        assertEquals("Sunday", sunday.findViewById<TextView>(R.id.tv_trade_session_day)!!.text.toString())
        assertEquals("Open", sunday.findViewById<TextView>(R.id.tv_trade_session_ranges)!!.text.toString())
    }
}
