package com.lanredor.arktrader.view

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import com.lanredor.arktrader.tapBottomItem
import com.lanredor.arktrader.tapDrawerItem
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.lanredor.arktrader.view.fragment.SettingsFragment
import com.osensetrader.osensetrader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.AppUtils
import unnamed.MarketWatchMenu
import unnamed.TradingConfigMenu

/** The drawer's fixed items, tapped as a user does on the signed-in main screen. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private val gateway = GatewayServer(GatewayState.fromSeed(), "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    @Test
    fun theMarketWatchComesBackAndTheNightModeSwitchAppliesTheTheme() {
        val main = signInToMainScreen().get()
        // a screen without a title of its own shows its item's name, not the title the screen before it left
        tapBottomItem(main, R.id.item_history)
        tapDrawerItem(main, TradingConfigMenu)
        assertTrue(main.currentFragment is SettingsFragment)
        assertEquals(main.getString(R.string.settings), main.title)
        tapDrawerItem(main, MarketWatchMenu)
        assertTrue(main.currentFragment is QuotesFragment)
        assertEquals(main.getString(R.string.market_watch), main.title)
        // Going to history and back to quotes through the bottom bar must leave the quotes item's
        // title, not the market watch title the drawer set.
        tapBottomItem(main, R.id.item_history)
        tapBottomItem(main, R.id.item_quotes)
        assertEquals(main.getString(R.string.nav_quotes), main.title)

        val list = main.getBinding().slider.recyclerView
        // A RecyclerView creates its child rows only once it is measured and laid out, so this
        // tall box puts the switch's row among its children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // firstNotNullOf throws if no laid-out row holds the switch.
        val switch = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<CompoundButton>(R.id.material_drawer_switch) }
        switch.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(AppUtils.getPrefs().pull("is_night_mode", false))
    }
}
