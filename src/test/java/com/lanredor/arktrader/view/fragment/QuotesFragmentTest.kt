/*
 * Drives the quotes screen of a signed-in MainActivity against a fresh seeded gateway per test.
 * The tests cover live ticks, favourites, the add-symbol wizard, drag reordering, toolbar search
 * and one-click trading. Most tests first wait for a row to show a bid, which means the list has
 * loaded and bound its rows. Several then build a new MainActivity to check that a change was
 * saved and is read back on reopening.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.tapDrawerItem
import unnamed.MarketWatchMenu
import unnamed.TradingConfigMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.view.AddSymbolActivity
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.MainActivity
import com.osensetrader.osensetrader.R
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SymbolOptionsDialog
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.lanredor.arktrader.data.model.Symbol
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.RedisFeeds

/**
 * The quotes screen after sign-in, with the gateway stand-in and its price feed on the local Redis
 * (127.0.0.1:6379).
 */
@RunWith(RobolectricTestRunner::class)
class QuotesFragmentTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")
    /**
     * The Redis feed publishes ticks taken from the same state the gateway serves; only the tick
     * test starts it, and stop runs after every test.
     */
    private val feeds = RedisFeeds(state, "127.0.0.1", 6379)

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    @After
    fun stop() {
        feeds.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    private fun signedInMainScreen(): MainActivity {
        return signInToMainScreen().get()
    }

    /**
     * Gives null while the row is not laid out yet or has no bid view, so callers wait until the
     * text is neither null nor empty.
     */
    private fun bidShown(main: MainActivity, row: Int): String? {
        val list = (main.currentFragment as QuotesFragment).binding.quotesList
        return list.getChildAt(row)?.findViewById<TextView>(R.id.tvBid)?.text?.toString()
    }

    @Test
    fun ticksOnMessageQueueChangeTheBidShown() {
        val main = signedInMainScreen()
        waitFor("the quoted symbols") { !bidShown(main, 0).isNullOrEmpty() }
        // with no saved watchlist and no server list, the currency-type-1 symbols are listed
        assertEquals("EURUSD", (main.currentFragment as QuotesFragment).viewModel.selectedSymbols[0].name)
        // a row's buttons say what they do
        val row = (main.currentFragment as QuotesFragment).binding.quotesList.getChildAt(0)
        assertEquals(listOf("Trade", "eSouq"), listOf(R.id.btnTrade, R.id.btnEsouk).map { row.findViewById<TextView>(it)!!.text.toString() })
        // before the first tick the row shows the seeded ask with the account's spread, as ticks do
        waitFor("EURUSD's ask with its spread") { row.findViewById<TextView>(R.id.tvAsk)!!.text.toString() == "1.08520" }
        // The bid read before the feed starts is the baseline; a later change can only come from a
        // published tick.
        val before = bidShown(main, 0)
        feeds.start(100)
        waitFor("a tick on the screen") { bidShown(main, 0) != before }
        assertNotEquals(before, bidShown(main, 0))
    }

    @Test
    fun aSymbolMarkedFavouriteIsTheFavouritesViewsOnlyOne() {
        val main = signedInMainScreen()
        waitFor("the quoted symbols") { !bidShown(main, 1).isNullOrEmpty() }
        val quotes = main.currentFragment as QuotesFragment
        val row = quotes.binding.quotesList.getChildAt(1)
        val name = row.findViewById<TextView>(R.id.tvSymbol)!!.text.toString()
        row.findViewById<TextView>(R.id.tvSymbol)!!.performClick()
        // Tapping the symbol name opens the options dialog, which is fetched as the latest dialog
        // shown.
        val options = ShadowDialog.getLatestDialog() as SymbolOptionsDialog
        // Walks the dialog's view tree depth first and collects every Button, so the option can be
        // found by its label wherever the layout puts it.
        fun buttons(view: android.view.View): List<android.widget.Button> = when (view) {
            is android.widget.Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(options.window!!.decorView).first { it.text == "Add to favourites" }.performClick()
        // Choosing an option closes the dialog.
        assertTrue(!options.isShowing)

        // The favourites menu item narrows the list to favourites; exactly the one marked symbol
        // is expected.
        shadowOf(main).clickMenuItem(R.id.favourites_item)
        assertEquals(listOf(name), quotes.viewModel.selectedSymbols.map { it.name })
    }

    @Test
    fun aSymbolPickedInTheWizardJoinsTheEndOfTheWatchlist() {
        val main = signedInMainScreen()
        waitFor("the quoted symbols") { !bidShown(main, 0).isNullOrEmpty() }
        // the add-symbol wizard offers the symbols the list does not show; the one picked joins
        // the end of the watchlist, and the quotes screen opened again lists them so
        shadowOf(main).clickMenuItem(R.id.add_symbol_item)
        // The wizard is built from the intent the add-symbol menu item started.
        val wizard = Robolectric.buildActivity(AddSymbolActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = wizard.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        // Lets the wizard's list bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val offered = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // Only XAGUSD is offered because the other seeded symbols are already listed.
        assertEquals(listOf("XAGUSD"), offered.map { it.text.toString() })
        offered[0].performClick()
        wizard.onBackPressedDispatcher.onBackPressed()
        assertTrue(wizard.isFinishing)
        // A new MainActivity reads the saved watchlist, so the picked symbol appears last.
        val reopened = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the reopened quotes") { (reopened.currentFragment as QuotesFragment).viewModel.selectedSymbols.map { it.name } == listOf("EURUSD", "GBPUSD", "XAUUSD", "XAGUSD") }
    }

    @Test
    fun aDraggedRowKeepsItsPlaceAfterReopening() {
        val main = signedInMainScreen()
        waitFor("the quoted symbols") { !bidShown(main, 1).isNullOrEmpty() }
        val quotes = main.currentFragment as QuotesFragment
        val before = quotes.viewModel.selectedSymbols.map { it.name }
        // A snapshot of the saved ids, used to notice when the new order has been written.
        val saved = SymbolRepository.getSavedSymbolIds()
        // the first row dropped on the second, as the list reports a drag
        @Suppress("UNCHECKED_CAST")
        (quotes.binding.quotesList.dragListener as OnItemDragListener<Symbol>).onItemDropped(0, 1, quotes.mSimpleAdapter.dataSet[0])
        // The new order is saved asynchronously, so the test waits for the stored ids to change.
        waitFor("the saved order") { SymbolRepository.getSavedSymbolIds() != saved }
        // the rows bound again show the symbol that was moved to the top
        quotes.mSimpleAdapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before[1], quotes.binding.quotesList.getChildAt(0).findViewById<TextView>(R.id.tvSymbol)!!.text.toString())

        val reopened = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val names = (reopened.currentFragment as QuotesFragment).viewModel.selectedSymbols.map { it.name }
        // The first two swap and the rest keep their places: EURUSD, GBPUSD, XAUUSD becomes
        // GBPUSD, EURUSD, XAUUSD.
        assertEquals(listOf(before[1], before[0]) + before.drop(2), names)
    }

    @Test
    fun theToolbarSearchListsTheMatchingSymbolsOnly() {
        val main = signedInMainScreen()
        waitFor("the quoted symbols") { !bidShown(main, 1).isNullOrEmpty() }
        val quotes = main.currentFragment as QuotesFragment
        // Reads the adapter's data set rather than the views, so filtering shows up without a new
        // layout pass.
        fun shown() = quotes.mSimpleAdapter.dataSet.map { it.name }
        val all = shown()
        val toolbar = main.getBinding().toolbar.menu
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.performIdentifierAction(R.id.search_item, 0))
        assertEquals(View.VISIBLE, quotes.binding.searchContainer.visibility)
        // The query is lower case, and the match against GBPUSD still has to be found.
        quotes.binding.searchView.setQuery("gbp", false)
        assertEquals(listOf("GBPUSD"), shown())
        // tapped again, the search closes and the whole list is back
        toolbar.performIdentifierAction(R.id.search_item, 0)
        assertEquals(View.GONE, quotes.binding.searchContainer.visibility)
        assertEquals(all, shown())
    }

    @Test
    fun withOneClickTradingOnATapOnARowsBuyPriceOpensTheTicketForABuy() {
        val main = signedInMainScreen()
        // one-click trading turned on in the settings, then back to the market watch
        tapDrawerItem(main, TradingConfigMenu)
        (main.currentFragment as SettingsFragment).binding.switchOneClick.performClick()
        tapDrawerItem(main, MarketWatchMenu)
        waitFor("the quoted symbols") { !bidShown(main, 0).isNullOrEmpty() }
        val list = (main.currentFragment as QuotesFragment).binding.quotesList
        val buy = list.getChildAt(0).findViewById<View>(R.id.clBuy)!!
        // Screen positions of the buy area and of the list; their difference places the tap in
        // list coordinates.
        val at = IntArray(2).also { buy.getLocationOnScreen(it) }
        val origin = IntArray(2).also { list.getLocationOnScreen(it) }
        // The centre of the buy area relative to the list: for example, buy at screen x 700, list
        // at x 0 and width 200 gives x = 800.
        val x = (at[0] - origin[0] + buy.width / 2).toFloat()
        val y = (at[1] - origin[1] + buy.height / 2).toFloat()
        // A down event and an up event at the same point 50 ms apart make a tap, sent through the
        // list so that its own touch handling routes it to the row.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DoTradeActivity::class.java.name, opened.component!!.className)
        assertEquals("EURUSD", opened.getStringExtra("SymbolName"))
        assertEquals(PosType.BUY.value, opened.getIntExtra("BuySell", 0))
    }
}
