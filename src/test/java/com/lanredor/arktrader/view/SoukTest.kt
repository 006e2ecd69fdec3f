package com.lanredor.arktrader.view

import com.lanredor.arktrader.gccMainScreen
import com.lanredor.arktrader.tapDrawerItem
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.osensetrader.osensetrader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.LocalServerEntry
import stubs.gateway.RedisFeeds
import com.mikepenz.materialdrawer.util.getDrawerItem
import unnamed.BranchRepository
import unnamed.EsouqMenu
import unnamed.MarketWatchMenu
import unnamed.ModeController
import unnamed.ScriptHomeFragment
import unnamed.SoukCart
import unnamed.SoukFragment

/**
 * The eSouq and the GCC home board against the gateway stand-in: the drawer's eSouq
 * screen, its cart, the checkout and the board's prices.
 */
@RunWith(RobolectricTestRunner::class)
class SoukTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")
    private val feeds = RedisFeeds(state, "127.0.0.1", 6379)

    @Before
    fun start() {
        // the companies listed by an earlier test in this JVM (with its gateway's address) are
        // forgotten, and so is a symbol load it left unanswered
        unnamed.ServerRepository.getInstance().servers.clear()
        SymbolRepository.activeCall = null
        startLocalGateway(gateway)
        // each test starts as a new install would, with no catalogue in memory and no saved cart
        SoukCart.pendingItems.clear()
        SoukCart.clearCart()
    }

    @After
    fun stop() {
        feeds.stop()
        gateway.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    /** Signs in as demo (on the plain "Local Gateway"); the main screen once the drawer offers the eSouq. */
    private fun signedInMainScreen(): ActivityController<MainActivity> {
        val main = signInToMainScreen()
        waitFor("the eSouq drawer item") { main.get().getBinding().slider.getDrawerItem(EsouqMenu) != null }
        return main
    }

    /** The GCC company's main screen (gccMainScreen), once its eSouq drawer item is in. */
    private fun gccBoard(): ActivityController<MainActivity> {
        val gcc = gccMainScreen()
        waitFor("the eSouq drawer item") { gcc.get().getBinding().slider.getDrawerItem(EsouqMenu) != null }
        return gcc
    }

    /** The eSouq screen opened from the drawer, once its items are listed. */
    private fun soukScreen(main: MainActivity): SoukFragment {
        tapDrawerItem(main, EsouqMenu)
        waitFor("the eSouq items") { (main.currentFragment as? SoukFragment)?.let { it.view != null && it.mAdapter.items.isNotEmpty() } == true }
        return main.currentFragment as SoukFragment
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun shownNames(souk: SoukFragment): List<String> =
        rows(souk.binding.primary as RecyclerView).mapNotNull { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() }

    /** Taps a button (add to cart, + or -) of the eSouq item shown under that name. */
    private fun tap(souk: SoukFragment, name: String, button: Int) {
        val list = souk.binding.primary as RecyclerView
        waitFor("the row of $name") { rows(list).any { it.findViewById<TextView>(R.id.tv_name)?.text == name } }
        rows(list).first { it.findViewById<TextView>(R.id.tv_name)?.text == name }.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks a spinner's item as a user does: opens its list and taps the row (the list leaves out the selected item). */
    private fun pick(spinner: MaterialSpinner, index: Int) {
        spinner.expand()
        spinner.listView.performItemClick(null, if (index > spinner.selectedIndex) index - 1 else index, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun balance() = state.standing(1001).get("balance").asDouble

    /** The message of the alert shown last while it shows (not the loading dialog, which has none). */
    private fun shownAlert(): String? = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)
        ?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }?.takeIf { it.isNotEmpty() }

    @Test
    fun theESouqListsTheOfferedItemsOfKnownSymbols() {
        val souk = soukScreen(signedInMainScreen().get())
        // 104 is not offered and 105's currency is not a quoted symbol
        assertEquals(setOf("Gold bar 1 oz", "Gold coin 1/4 oz", "Silver bar 10 oz"), souk.mAdapter.items.map { it.itemName }.toSet())
        assertEquals("Gold bar 1 oz", shownNames(souk)[0])
    }

    @Test
    fun theCartCountsRemovesAndIsRememberedWithItsCharges() {
        val main = signedInMainScreen().get()
        val souk = soukScreen(main)
        tap(souk, "Gold bar 1 oz", R.id.btn_add_to_cart)
        tap(souk, "Gold bar 1 oz", R.id.btn_increment)
        tap(souk, "Gold coin 1/4 oz", R.id.btn_add_to_cart)
        tap(souk, "Gold coin 1/4 oz", R.id.btn_decrement)
        assertEquals(listOf(101 to 2), SoukCart.cartItems.map { it.id to it.itemCount })
        // (making 20 + premium 12 + delivery 5) per bar, plus 5% VAT
        assertEquals(77.7, SoukCart.cartItems[0].totalCharges(), 1e-9)

        // after a restart of the app (its memory gone), the catalogue brings the remembered cart back
        SoukCart.pendingItems.clear()
        SoukCart.cartItems.clear()
        BranchRepository.branches.clear()
        val again = soukScreen(main)
        waitFor("the remembered cart") { SoukCart.cartItems.isNotEmpty() }
        assertEquals(listOf(101 to 2), SoukCart.cartItems.map { it.id to it.itemCount })
        // with a silver bar too, the drawer's eSouq badge counts the three bars, as the GCC board does
        (again.binding.primary as RecyclerView).scrollToPosition(2)
        tap(again, "Silver bar 10 oz", R.id.btn_add_to_cart)
        assertEquals("3", main.drawerManager.esoukSideItem.badge?.textString?.toString())
    }

    @Test
    fun theESouqsCartItemOpensTheCartWhoseOpenedDealsTotalIsWhatIsPaid() {
        // on the plain (not GCC-styled) server the eSouq screen's toolbar item opens the cart page
        val main = signedInMainScreen().get()
        val souk = soukScreen(main)
        tap(souk, "Gold bar 1 oz", R.id.btn_add_to_cart)
        repeat(2) { tap(souk, "Gold bar 1 oz", R.id.btn_increment) }
        assertTrue(main.getBinding().toolbar.menu.performIdentifierAction(R.id.cart_item, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val page = (main.currentFragment as ModeController).requireView()
        val list = page.findViewById<RecyclerView>(R.id.rv_cart)!!
        // the list's summary row, scrolled to (the charges panel of the GCC style stays hidden here)
        fun total(): String? {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            return list.findViewById<TextView>(R.id.tv_total)?.text?.toString()
        }
        // paid from the opened deals: demo's XAUUSD buy of 2 delivers the metal, the charges are paid
        page.findViewById<RadioButton>(R.id.r_metal_balance)!!.performClick()
        waitFor("the charges of three bars as the total") { total()?.contains("116.55") == true }
        val before = balance()
        page.findViewById<View>(R.id.btn_checkout)!!.performClick()
        // three bars are more than the deal holds: refused, and nothing is taken
        waitFor("the refusal") { shownAlert() != null }
        assertEquals(main.getString(R.string.insufficient_deal), shownAlert())
        assertEquals(before, balance(), 0.0)

        // two bars: the total shown is what is taken
        list.scrollToPosition(0)
        waitFor("the cart's row") { list.findViewById<View>(R.id.spinner_amount) != null }
        pick(list.findViewById(R.id.spinner_amount)!!, 1)
        waitFor("the charges of two bars as the total") { total()?.contains("77.7") == true }
        page.findViewById<View>(R.id.btn_checkout)!!.performClick()
        waitFor("the checkout") { SoukCart.cartItems.isEmpty() }
        assertEquals(before - 77.70, balance(), 1e-6)
    }

    @Test
    @Config(qualifiers = "+h800dp") // a phone tall enough for the cart's list above its charges panel
    fun aCheckoutFromTheBoardsCartPaysFromTheBalanceAndTheBoardIsWholeAfter() {
        val main = gccBoard()
        tap(soukScreen(main.get()), "Gold bar 1 oz", R.id.btn_add_to_cart)
        // the GCC home board's cart button opens the cart, whose summary shows the charges
        tapDrawerItem(main.get(), MarketWatchMenu)
        fun board() = main.get().currentFragment as? ScriptHomeFragment
        waitFor("the home board") { board()?.binding != null }
        val boardView = board()!!.binding!!.root
        board()!!.binding!!.btnCart.performClick()
        main.pause().stop()
        val cartScreen = Robolectric.buildActivity(ESoukCartActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        val cart = cartScreen.get()
        // paid from the fund balance, not from the opened deals
        cart.findViewById<RadioButton>(R.id.r_fund_balance)!!.performClick()
        assertTrue(cart.cartBinding.gccGoodsCharges.totalChargesValue.text.contains("38.85"))

        // five ounces are more than the balance holds: the refusal offers to buy more
        fun amount(): MaterialSpinner? { cart.cartBinding.rvCart.scrollToPosition(1); return cart.cartBinding.rvCart.findViewById(R.id.spinner_amount) }
        waitFor("the cart's row") { amount() != null }
        pick(amount()!!, 4)
        cart.cartBinding.btnCheckout.performClick()
        waitFor("the refusal") { shownAlert() != null }
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Insufficient fund", shownAlert())
        assertEquals(cart.getString(R.string.buy_more), dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf(101 to 5), SoukCart.cartItems.map { it.id to it.itemCount })

        // one ounce at the ask with the policy's spread (2350.50 + 0.20) and its charges (38.85)
        pick(amount()!!, 0)
        val before = balance()
        cart.cartBinding.btnCheckout.performClick()
        waitFor("the checkout") { SoukCart.cartItems.isEmpty() }
        assertEquals(before - 2350.70 - 38.85, balance(), 1e-6)

        // back from the cart, the board has its symbol segment and its eSouq row again
        cartScreen.pause().stop().destroy()
        main.restart().resume()
        waitFor("the board's view made again") { board()?.binding?.let { it.root !== boardView } == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((board()!!.binding!!.rgScriptSegment as android.view.ViewGroup).childCount > 0)
        assertNotNull(board()!!.binding!!.rvEsouqItems.adapter)
        assertEquals(View.VISIBLE, board()!!.binding!!.flEsouqContainer.visibility)
    }

    @Test
    fun theGccHomeBoardShowsTheGoldPriceAsTheFeedMovesIt() {
        val main = gccBoard().get()
        tapDrawerItem(main, MarketWatchMenu)
        fun price() = (main.currentFragment as? ScriptHomeFragment)?.binding?.tvScriptPrice?.text?.toString()
        waitFor("the board's price") { !price().isNullOrEmpty() }
        assertEquals("XAUUSD", (main.currentFragment as ScriptHomeFragment).binding!!.tvScriptLabel.text.toString())
        val before = price()
        feeds.start(100)
        waitFor("a tick on the board") { price() != before }
        assertNotEquals(before, price())
    }
}
