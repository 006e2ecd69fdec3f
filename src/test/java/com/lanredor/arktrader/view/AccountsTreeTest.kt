package com.lanredor.arktrader.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.lanredor.arktrader.tapDrawerItem
import com.lanredor.arktrader.view.fragment.AccountFragment
import com.mikepenz.materialdrawer.util.getDrawerItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.AccountStatementMenu

/** The drawer's Accounts item opens the accounts tree; picking an account switches the session. */
@RunWith(RobolectricTestRunner::class)
class AccountsTreeTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @Before
    fun start() {
        UserRepository.clearSession()
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        gateway.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    /** Signs in as demo with a sub-account (1001, on this test's gateway only) and opens the drawer's Accounts item. */
    private fun openAccountsWithASubAccount(): AccountFragment {
        state.addUser("demosub", "sub123", "", "", "Demo", "Sub", 1001)
        val main = signInToMainScreen()
        waitFor("the Accounts item") { main.get().getBinding().slider.getDrawerItem(AccountStatementMenu) != null }
        tapDrawerItem(main.get(), AccountStatementMenu)
        return main.get().currentFragment as AccountFragment
    }

    /** The tree's row that shows the account's name. */
    private fun row(fragment: AccountFragment, name: String): TextView {
        val rows = (fragment.binding.treeView as FrameLayout).getChildAt(0) as LinearLayout
        return (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == name }
    }

    @Test
    fun theAccountsItemListsTheAccountsAndAPickSwitchesTheSession() {
        val fragment = openAccountsWithASubAccount()
        // both accounts are of type 1, so both are leaves at the top of the tree
        assertEquals(listOf("demo", "demosub"), fragment.tree.children.map { it.name })
        row(fragment, "demosub").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UserRepository.users.single { it.userName == "demosub" }.id, AppContext.getInstance().userId)
    }

    @Test
    fun aPickTheGatewayCannotAnswerStopsTheProgress() {
        val fragment = openAccountsWithASubAccount()
        // the gateway goes away before the account's standing can load
        gateway.stop()
        row(fragment, "demo").performClick()
        waitFor("the progress to stop") { (fragment.binding.progressBar as View).visibility == View.GONE }
    }
}
