package com.lanredor.arktrader.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.repository.UserRepository
import com.osensetrader.osensetrader.R
import unnamed.ApiService
import com.lanredor.arktrader.startLocalGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.LocalServerEntry

/**
 * Signing in and staying signed in, through the login screen as a user works it, against the gateway
 * stand-in selected by the local server entry.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @Before
    fun start() {
        // The app's objects outlive a test in this JVM: start as a fresh process would, signed out
        // and with the company list read again from the local entry.
        UserRepository.clearSession()
        unnamed.ServerRepository.getInstance().servers.clear()
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        gateway.stop()
        // a pick in the drawer header turns auto-login on, and the app's prefs outlive a test here
        unnamed.AppUtils.getPrefs().push("autoLogin", false)
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 10_000, done)

    private fun signIn(user: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.loginBinding.loginField.setText(user)
        login.loginBinding.passwordField.setText(password)
        login.loginBinding.loginButton.performClick()
        return login
    }

    /** Follows the screen that activity started, as the host would. */
    private fun next(activity: Activity): Activity {
        waitFor("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun aWrongPasswordShowsTheGatewaysMessage() {
        signIn("demo", "wrong")
        waitFor("the error dialog") { !ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message }.isNullOrEmpty() }
        assertEquals("Invalid username or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun aLoginThatNeedsOtpCompletesWithTheCode() {
        val login = signIn("otpuser", "otp123")
        waitFor("the OTP dialog") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.codeInput) != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.codeInput)!!.setText("246810")
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        assertTrue(next(login) is MainActivity)
        assertEquals("1002", AppSession.instance.userId)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToLogin() {
        // declining the terms after sign-in logs out
        val main = next(signIn("newtrader", "new123")) as MainActivity
        val token = ApiService.token
        waitFor("the terms") { main.supportFragmentManager.findFragmentByTag("terms") != null }
        main.supportFragmentManager.findFragmentByTag("terms")!!.requireView().findViewById<View>(R.id.btn_secondary)!!.performClick()
        assertTrue(next(main) is LoginActivity)
        assertEquals("", AppSession.instance.userId)
        assertFalse(UserRepository.isLoggedIn())
        // the gateway ended the session too: its token is no longer taken
        assertNull(state.session(token))
    }

    @Test
    fun aFailedHeartbeatLeadsBackToLogin() {
        next(signIn("demo", "demo123"))
        // the gateway ends the session; the main screen's next start finds it gone
        state.closeSession(ApiService.token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(next(main) is LoginActivity)
        assertFalse(UserRepository.isLoggedIn())
    }

    @Test
    fun withAutoLoginAFailedHeartbeatSignsInAgainOnTheMainScreen() {
        // signing in from the drawer header's account turns auto-login on
        val first = next(signIn("demo", "demo123")) as MainActivity
        first.drawerManager.headerView.currentProfileView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        next(next(first))
        val lost = ApiService.token
        state.closeSession(lost)
        // the main screen logs in again with the saved account, then starts over as after a login
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the main screen again") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("extra_post_login_launch", false))
        assertTrue(ApiService.token.isNotEmpty() && ApiService.token != lost)
        // the old main screen closes once the new one was started
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(main.isFinishing)
    }

    @Test
    fun theServerListOffersTheStoredCompaniesAndAsksTheDirectoryForThePickedOne() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.loginBinding.serverField.performClick()
        val list = (next(login) as ServerListActivity).binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals(listOf(LocalServerEntry.COMPANY_NAME, LocalServerEntry.GCC_COMPANY_NAME), rows.map { it.text.toString() })
        // the pick asks the licence directory for the company's details; its stand-in refuses
        rows[1].performClick()
        waitFor("the directory's answer") { ShadowToast.getLatestToast() != null }
        assertEquals(LocalServerEntry.COMPANY_NAME, AppSession.instance.serverName)
    }

    @Test
    fun guestLoginOpensTheMainScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.guestButton)!!.performClick()
        assertTrue(next(login) is MainActivity)
        assertEquals("1003", AppSession.instance.userId)
    }

    @Test
    fun aSignedInAccountIsOfferedAndFilledNextTimeAndPickedInTheDrawerHeader() {
        next(signIn("guest", "1234"))
        val main = next(signIn("demo", "demo123")) as MainActivity
        // the header marks the account signed in; picking the other saved one signs in with it
        assertEquals("demo", main.drawerManager.headerView.activeProfile!!.name!!.textString.toString())
        main.drawerManager.headerView.profileFirstView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = next(next(main)) as MainActivity
        assertEquals("1003", AppSession.instance.userId)
        assertEquals("guest", picked.drawerManager.headerView.activeProfile!!.name!!.textString.toString())

        // each saved account keeps its own name and password
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(setOf("guest", "demo"), login.userNames.toSet())
        login.loginBinding.loginField.setText("demo")
        assertEquals("demo123", login.loginBinding.passwordField.text.toString())
    }
}
