package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.repository.SymbolOrderRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.osensetrader.osensetrader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.RedisFeeds
import com.mikepenz.materialdrawer.util.getDrawerItem
import unnamed.BranchRepository
import unnamed.EsouqMenu
import unnamed.MarketWatchMenu
import unnamed.ScriptHomeFragment
import unnamed.ServerRepository
import unnamed.SoukCart
import unnamed.SoukFragment

/**
 * The eSouq (J37) and the GCC home board (J38) against the gateway stand-in: the drawer's eSouq
 * screen, its cart, the checkout and the board's prices.
 */
@RunWith(RobolectricTestRunner::class)
class SoukTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")
    private val feeds = RedisFeeds(state, "127.0.0.1", 6379)

    @Before
    fun start() {
        startLocalGateway(gateway)
        // each test starts as a new install would, with no catalogue in memory and no saved cart
        SoukCart.pendingItems.clear()
        SoukCart.clearCart()
    }

    @After
    fun stop() {
        // the server entry outlives the test; the next one starts on a plain server again
        ServerRepository.currentServer.gccStyle = false
        feeds.stop()
        gateway.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    /** Signs in as demo, whose watchlist holds the metals too; the main screen once the drawer offers the eSouq. */
    private fun signedInMainScreen(): MainActivity {
        val main = signInToMainScreen().get()
        waitFor("the saved account") { SymbolRepository.getSavedSymbolIds().isNotEmpty() }
        SymbolOrderRepository.saveSymbolIds(listOf("1", "2", "3", "4"))
        waitFor("the eSouq drawer item") { main.getBinding().slider.getDrawerItem(EsouqMenu) != null }
        return main
    }

    /** The eSouq screen opened from the drawer, once its items are listed. */
    private fun soukScreen(main: MainActivity): SoukFragment {
        main.selectDrawerItem(EsouqMenu)
        waitFor("the eSouq items") { (main.currentFragment as? SoukFragment)?.let { it.view != null && it.mAdapter.items.isNotEmpty() } == true }
        return main.currentFragment as SoukFragment
    }

    private fun shownNames(souk: SoukFragment): List<String> {
        val list = souk.binding.primary as RecyclerView
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
    }

    @Test
    fun theESouqListsTheOfferedItemsOfKnownSymbols() {
        val souk = soukScreen(signedInMainScreen())
        // 104 is not offered and 105's currency is not a quoted symbol
        assertEquals(setOf("Gold bar 1 oz", "Gold coin 1/4 oz", "Silver bar 10 oz"), souk.mAdapter.items.map { it.itemName }.toSet())
        assertEquals("Gold bar 1 oz", shownNames(souk)[0])
    }

    @Test
    fun theCartCountsRemovesAndIsRememberedWithItsChargesAndBranch() {
        val main = signedInMainScreen()
        val souk = soukScreen(main)
        souk.addToCart(101)
        souk.addToCart(101)
        souk.addToCart(103)
        souk.removeOneFromCart(103)
        assertEquals(listOf(101 to 2), SoukCart.cartItems.map { it.id to it.itemCount })
        // (making 20 + premium 12 + delivery 5) per bar, plus 5% VAT
        assertEquals(77.7, SoukCart.cartItems[0].totalCharges(), 1e-9)
        souk.addToCart(102)
        souk.removeOneFromCart(102)
        assertEquals(listOf(101), SoukCart.cartItems.map { it.id })
        SoukCart.updateSelectedBranch(101, 2)

        // loaded again (as after a restart), the catalogue brings the remembered cart back
        SoukCart.pendingItems.clear()
        SoukCart.cartItems.clear()
        BranchRepository.branches.clear()
        var loaded = false
        SoukCart.fetchSoukItems { loaded = true }
        waitFor("the catalogue again") { loaded }
        assertEquals(listOf(101 to 2), SoukCart.cartItems.map { it.id to it.itemCount })
        assertEquals(2, SoukCart.cartItems[0].selectedBranchId(BranchRepository.branches))
    }

    @Test
    fun aCheckoutFromTheCartPaysFromTheBalanceAndEmptiesTheCart() {
        val main = signedInMainScreen()
        soukScreen(main).addToCart(101)
        // the GCC home board's cart button opens the cart, whose summary shows the charges
        ServerRepository.currentServer.gccStyle = true
        tapDrawerItem(main, MarketWatchMenu)
        waitFor("the home board") { (main.currentFragment as? ScriptHomeFragment)?.binding != null }
        (main.currentFragment as ScriptHomeFragment).binding!!.btnCart.performClick()
        val cart = Robolectric.buildActivity(ESoukCartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // paid from the fund balance, not from the opened deals
        cart.findViewById<android.widget.RadioButton>(R.id.r_fund_balance)!!.performClick()
        assertTrue(cart.cartBinding.gccGoodsCharges.totalChargesValue.text.contains("38.85"))
        val before = state.standing(1001).get("balance").asDouble
        cart.cartBinding.btnCheckout.performClick()
        waitFor("the checkout") { SoukCart.cartItems.isEmpty() }
        // one ounce at the ask with the policy's spread (2350.50 + 0.20) and its charges (38.85)
        assertEquals(before - 2350.70 - 38.85, state.standing(1001).get("balance").asDouble, 1e-6)

        // four more ounces are more than the balance holds: the refusal offers to buy more
        repeat(4) { SoukCart.addToCart(101) }
        cart.reloadCartItems()
        cart.cartBinding.btnCheckout.performClick()
        fun refusal() = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing && !shadowOf(it).message.isNullOrEmpty() }
        waitFor("the refusal") { refusal() != null }
        val dialog = refusal()!!
        assertEquals("Insufficient fund", shadowOf(dialog).message.toString())
        assertEquals(cart.getString(R.string.buy_more), dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(listOf(101 to 4), SoukCart.cartItems.map { it.id to it.itemCount })
    }

    @Test
    fun theGccHomeBoardShowsTheGoldPriceAsTheFeedMovesIt() {
        val main = signedInMainScreen()
        ServerRepository.currentServer.gccStyle = true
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
