package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.osensetrader.osensetrader.R
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.moveBid
import unnamed.AlertsFragment
import unnamed.AmountUnitRepository
import unnamed.CurrencyPairScreen
import unnamed.MarginCalculatorFragment
import unnamed.RedisConnectionManager
import unnamed.SymbolOptionsDialog
import unnamed.TradeManager

/**
 * The margin and profit calculators and the price alerts through the app's screens against the
 * gateway stand-in. The calculators work at EURUSD's seeded prices: 1.08500 bid, 1.08520 ask with
 * the account's 5-point spread.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorsAlertsTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    /** Waits as the other tests do, letting the main looper's clock run on so that lists lay out their changes. */
    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    private fun signedInMainScreen(): ActivityController<MainActivity> {
        val main = signInToMainScreen()
        waitFor("the account's positions") { TradeManager.positions.isNotEmpty() }
        return main
    }

    /**
     * Stops the app's price feed (other runs may publish on the shared Redis) and puts EURUSD back
     * at its seeded prices, so that the calculators work on known prices; EURUSD is made its own
     * reference, so that they convert at a reference rate.
     */
    private fun seededEurusd() {
        RedisConnectionManager.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        SymbolRepository.findSymbol(2)!!.apply {
            bid = 1.085
            ask = 1.08515
            referenceCurrencyId = 2
            refreshBidAskValues()
        }
    }

    @Test
    fun theMarginCalculatorWorksEachSidePolicyTypeAndUnit() {
        val main = signedInMainScreen()
        seededEurusd()
        waitFor("the amount units") { AmountUnitRepository.units.isNotEmpty() }
        waitFor("the currency policies") { CurrencyPolicyRepository.findPolicyById(2) != null }
        main.get().switchFragment(18)
        shadowOf(Looper.getMainLooper()).idle()
        val view = (main.get().currentFragment as MarginCalculatorFragment).requireView()
        val amount = view.findViewById<EditText>(R.id.etAmount)!!
        val side = view.findViewById<MaterialSpinner>(R.id.spinner_buySell)!!
        fun margins(text: String): Pair<String, String> {
            amount.setText(text)
            return view.findViewById<TextView>(R.id.tvHoldingMargin)!!.text.toString() to
                view.findViewById<TextView>(R.id.tvIntradyMargin)!!.text.toString()
        }
        assertEquals("EURUSD", view.findViewById<TextView>(R.id.spinner_currencyPair)!!.text.toString())

        // percentage policy (1%): 1% of ask x amount x contract size (100000), at the reference rate
        // (EURUSD is made its own reference): 0.01 x 1.0852 x 0.5 x 100000 x 1.0852
        assertEquals("588.83" to "588.83", margins("0.5"))
        // unit factor 10: the amount counts ten times
        AmountUnitRepository.units.first { it.unitId == 1 }.unitFactor = 10.0
        assertEquals("5,888.30" to "5,888.30", margins("0.5"))
        AmountUnitRepository.units.first { it.unitId == 1 }.unitFactor = 1.0
        // sell (the side spinner's other item): the bid, 0.01 x 1.085 x 0.5 x 100000 x 1.085
        side.listView.performItemClick(null, 0, 0)
        assertEquals("588.61" to "588.61", margins("0.5"))

        // fixed policy (type 1, 50 per unit): 50 x amount, either side
        val policies = CurrencyPolicyRepository.policies
        val i = policies.indexOfFirst { it.currencyId == 2 }
        policies[i] = policies[i].copy(requiredMarginTypeId = 1, requiredMargin = 50.0, sellRequiredMarginType = 1, sellRequiredMargin = 50.0)
        main.get().switchFragment(18)
        shadowOf(Looper.getMainLooper()).idle()
        val fixed = (main.get().currentFragment as MarginCalculatorFragment).requireView()
        fixed.findViewById<EditText>(R.id.etAmount)!!.setText("0.5")
        assertEquals("25.00", fixed.findViewById<TextView>(R.id.tvHoldingMargin)!!.text.toString())
        assertEquals("25.00", fixed.findViewById<TextView>(R.id.tvIntradyMargin)!!.text.toString())
    }

    /** Types part of a symbol's name in a symbol picker (in focus, it lists the symbols) and taps the one row left. */
    private fun pick(field: AutoCompleteTextView, typed: String) {
        field.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        field.setText(typed)
        waitFor("the one row naming $typed") { field.adapter.count == 1 && field.isPopupShowing }
        field.listSelection = 0
        field.performCompletion()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickingAnotherPairInTheMarginCalculatorRecomputesForIt() {
        val main = signedInMainScreen()
        seededEurusd()
        waitFor("the amount units") { AmountUnitRepository.units.isNotEmpty() }
        waitFor("the currency policies") { CurrencyPolicyRepository.findPolicyById(4) != null }
        main.get().switchFragment(18)
        shadowOf(Looper.getMainLooper()).idle()
        val b = (main.get().currentFragment as MarginCalculatorFragment).binding
        assertEquals("EURUSD", b.spinnerCurrencyPair.text.toString())
        // "gbp" leaves GBPUSD the first row, where EURUSD is first in the whole list
        pick(b.spinnerCurrencyPair, "gbp")
        val gbpusd = SymbolRepository.findSymbol(4)!!
        assertEquals("GBPUSD", b.spinnerCurrencyPair.text.toString())
        assertEquals(gbpusd.formatPrice(gbpusd.askWithSpread), b.rateView.text.toString())
        // its percentage policy (1%) on its ask, for 1 lot of 100000: 0.01 x ask x 100000
        assertEquals(String.format(Locale.US, "%,.2f", 1000 * gbpusd.askWithSpread), b.holdingMarginView.text.toString())
    }

    @Test
    fun theProfitCalculatorWorksEachSideReferenceAndUnit() {
        val main = signedInMainScreen()
        seededEurusd()
        waitFor("the amount units") { AmountUnitRepository.units.isNotEmpty() }
        // no screen of the recovered app opens it: it is shown in the main screen's place
        val screen = CurrencyPairScreen()
        main.get().supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val b = screen.binding
        assertEquals("EURUSD", b.currencyPairView.text.toString())
        assertEquals("1.08500" to "1.08520", b.openPriceEdit.text.toString() to b.closePriceEdit.text.toString())
        fun total(amount: String): String {
            b.openPriceEdit.setText("1.08000")
            b.closePriceEdit.setText("1.08500")
            b.tradeSizeEdit.setText(amount)
            return b.totalView.text.toString()
        }
        // a buy: (close - open) x amount x contract size (100000), at the reference symbol's bid
        // (EURUSD is made its own reference): 0.005 x 1 x 100000 x 1.085
        assertEquals("542.50", total("1"))
        // unit factor 10: the amount counts ten times
        AmountUnitRepository.units.first { it.unitId == 1 }.unitFactor = 10.0
        assertEquals("5,425.00", total("1"))
        AmountUnitRepository.units.first { it.unitId == 1 }.unitFactor = 1.0
        // an indirect reference rate: 0.005 x 100000 / 1.085
        val eurusd = screen.symbols[screen.selectedSymbolIndex]
        eurusd.refDirectCalculation = false
        assertEquals("460.83", total("1"))
        // the account's own currency as reference: no conversion
        eurusd.referenceCurrencyId = 1
        assertEquals("500.00", total("1"))
        // a sell: open - close
        b.buySellSpinner.listView.performItemClick(null, 0, 0)
        assertEquals("-500.00", total("1"))
        // picking GBPUSD ("gbp") shows its prices
        pick(b.spinnerCurrencyPair, "gbp")
        val gbpusd = SymbolRepository.findSymbol(4)!!
        assertEquals("GBPUSD", b.currencyPairView.text.toString())
        assertEquals(String.format(Locale.US, "%.5f", gbpusd.bidWithSpread), b.openPriceEdit.text.toString())
    }

    @Test
    fun aPriceAlertIsCreatedFiredUpdatedAndDeleted() {
        val main = signedInMainScreen()

        // created from EURUSD's options in the quotes (a tap on its name): bid greater than 1.08600
        val quotes = main.get().currentFragment as QuotesFragment
        fun quoteRow() = quotes.binding.quotesList.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.tvSymbol)?.text == "EURUSD" }
        waitFor("the quoted EURUSD") { quoteRow() != null }
        quoteRow()!!.findViewById<TextView>(R.id.tvSymbol)!!.performClick()
        val options = ShadowDialog.getLatestDialog() as SymbolOptionsDialog
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(options.window!!.decorView).first { it.text == "Price alert" }.performClick()
        main.pause()
        val add = Robolectric.buildActivity(AddAlertActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        assertEquals("EURUSD", add.get().findViewById<TextView>(R.id.tv_symbol)!!.text.toString())
        add.get().priceEdit.setText("1.08600")
        add.get().findViewById<View>(R.id.bSubmit)!!.performClick()
        waitFor("the alert to be saved") { add.get().isFinishing }
        add.pause().stop().destroy()
        main.resume()

        // listed, not hit yet
        tapDrawerItem(main.get(), MainActivity.ALERTS_ITEM)
        shadowOf(Looper.getMainLooper()).idle()
        val alerts = main.get().currentFragment as AlertsFragment
        // the main screen reattaches its screen when it comes back (MainActivity.refreshData): the
        // list is looked up afresh each time
        fun list() = alerts.requireView().findViewById<RecyclerView>(R.id.rv_alerts)!!
        fun rows() = list().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        fun texts(id: Int) = rows().map { it.findViewById<TextView>(id)?.text?.toString() }
        waitFor("the alert's row") {  texts(R.id.detailsText).any { it != null && it.contains("Bid > 1.08600") } }
        assertEquals(listOf("Last hit date: N/A"), texts(R.id.hitDateText))

        // the feed's bid crosses 1.08600: the alert fires, and its row shows when once the user
        // leaves the app and comes back to the list
        state.moveBid(2, 1.08650)
        main.pause().resume()
        waitFor("the hit date") { texts(R.id.hitDateText).single() != "Last hit date: N/A" }

        // the search filters by symbol
        fun search(text: String) = alerts.requireView().findViewById<SearchView>(R.id.search_alerts)!!.setQuery(text, false)
        waitFor("no GBP alert") { search("gbp"); list().adapter!!.itemCount == 0 }
        waitFor("the EUR alert") { search("eur"); list().adapter!!.itemCount == 1 && rows().size == 1 }

        // update: the row's pop-up opens it in AddAlertActivity; ask less than 1.08000
        rows().single().performClick()
        (ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_update))!!.performClick()
        main.pause()
        val edit = Robolectric.buildActivity(AddAlertActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        assertEquals("1.08600", edit.get().priceEdit.text.toString())
        edit.get().priceTypeSpinner.listView.performItemClick(null, 0, 0)
        edit.get().conditionSpinner.listView.performItemClick(null, 0, 0)
        edit.get().priceEdit.setText("1.08000")
        edit.get().findViewById<View>(R.id.bSubmit)!!.performClick()
        waitFor("the update to be saved") { edit.get().isFinishing }
        edit.pause().stop().destroy()
        main.resume()
        waitFor("the updated row") {  texts(R.id.detailsText).any { it != null && it.contains("Ask < 1.08000") } }

        // delete, confirmed in its dialog: the list shows the empty row
        rows().single().performClick()
        (ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_delete))!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the empty list") {  texts(R.id.tv_message) == listOf("No alerts") }
        assertTrue(texts(R.id.detailsText).all { it == null })
    }
}
