package com.lanredor.arktrader.view.fragment

import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.signInToMainScreen
import com.osensetrader.osensetrader.R
import org.json.JSONArray
import org.json.JSONTokener
import com.lanredor.arktrader.LocalGatewayRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.ChartRequests
import unnamed.JsBridge
import unnamed.TradeManager

/** A WebView that keeps every script the app hands the page, in order (ShadowWebView keeps the last). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val scripts = ArrayList<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script)
        super.evaluateJavascript(script, callback)
    }
}

/**
 * The chart screen as its page drives it: signed in against the gateway stand-in, the page asks
 * window.Android for candles and gets the gateway's candles back, then the lines of the open
 * positions; the trading panel trades the symbol the page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class ChartBridgeTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 10_000, done)

    @Test
    fun thePageAsksForCandlesAndGetsTheGatewaysCandlesAndThePositionLines() {
        val main = signInToMainScreen().get()
        // the open positions load with the account's standing once the session is live
        waitFor("the symbols and positions") { SymbolRepository.getSymbols().isNotEmpty() && TradeManager.positions.isNotEmpty() }

        main.getBinding().bottomNavigation.selectedItemId = R.id.item_chart
        shadowOf(Looper.getMainLooper()).idle()
        val chart = main.supportFragmentManager.findFragmentById(R.id.container) as ChartFragment
        val webView = chart.binding.webView
        val page = Shadow.extract<RecordingWebView>(webView)
        // the page loads and is handed its parameters; it opens on the watchlist's first symbol
        assertEquals("https://charts.example/", page.lastLoadedUrl)
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertEquals("EURUSD", ChartRequests.symbolName)
        // buy with no amount: the panel's buy and sell are off
        chart.binding.etAmount.setText("")
        chart.binding.buyBtn.performClick()
        assertFalse(chart.binding.buyBtn.isEnabled || chart.binding.sellBtn.isEnabled)

        // the user picks gold in the page, which asks for the last 20 four-hour candles before a
        // date after them all
        (page.getJavascriptInterface("Android") as JsBridge).onChartDragged("6", "XAUUSD", "01/01/2100 00:00", 20)
        waitFor("the candles") { page.scripts.any { it.startsWith("postChartData(") } }

        val posted = page.scripts.first { it.startsWith("postChartData(") }
        val json = JSONArray(JSONTokener(posted.removePrefix("postChartData(").removeSuffix(");")).nextValue() as String)
        val candles = (0 until json.length()).map { json.getJSONObject(it) }
            .map { listOf(it.getString("OpenPrice"), it.getString("HighPrice"), it.getString("LowPrice"), it.getString("ClosePrice")) }
        val expected = state.candles(1001, 1, "BID", "4HR", "2100-01-01 00:00:00", 20, true).map { it.asJsonObject }
            .map { c -> listOf("openPrice", "highPrice", "lowPrice", "closePrice").map { c.get(it).asDouble.toString() } }
        assertEquals(20, candles.size)
        assertEquals(expected, candles)
        // the history ends at the current bid; then the position's line is drawn at its price
        assertEquals("2350.0", candles.last()[3])
        val after = page.scripts.subList(page.scripts.indexOf(posted) + 1, page.scripts.size)
        assertEquals("clearAllPositionLines();", after[0])
        assertEquals("drawPositionLine(\"BUY#2340.0\",\"BUY\",3,0,\"2\",\"2340.0\",\"#1976D2\");", after[1])

        // the panel shows and trades gold now, its buttons on again: 0.15 bought opens a gold
        // position, whose line is drawn at the price dealt
        assertEquals(1, chart.symbolId)
        assertTrue(chart.binding.buyBtn.isEnabled && chart.binding.sellBtn.isEnabled)
        chart.binding.etAmount.setText("0.15")
        chart.binding.buyBtn.performClick()
        waitFor("the new position's line") { page.scripts.any { it.startsWith("drawPositionLine(\"BUY#2350.7\"") } }
        assertEquals(listOf(1 to 2.0, 1 to 0.15), TradeManager.positions.map { it.posCurrencyId to it.posAmount })
    }
}
