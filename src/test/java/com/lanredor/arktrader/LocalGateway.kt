package com.lanredor.arktrader

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
import com.mikepenz.materialdrawer.util.getDrawerItem
import org.junit.Assert.assertNotNull
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.zxing.client.android.Intents
import com.osensetrader.osensetrader.R
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.QrScannerMenu
import stubs.gateway.GatewayServer
import stubs.gateway.LocalServerEntry

/**
 * Starts the gateway stand-in on a free port and points the app at it: first Firebase's provider,
 * which the host starts from the manifest before the app runs, then the local server entry.
 */
fun startLocalGateway(gateway: GatewayServer) {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.osensetrader.osensetrader.firebaseinitprovider")
    gateway.start("127.0.0.1", 0)
    LocalServerEntry.seed("http://127.0.0.1:${gateway.port()}/api/")
}

/** Starts the gateway stand-in (startLocalGateway) before each test of a class and stops it after. */
class LocalGatewayRule(private val gateway: GatewayServer) : ExternalResource() {
    override fun before() = startLocalGateway(gateway)

    override fun after() = gateway.stop()
}

/** Runs the main looper, where the app's network answers land, until done; fails after timeoutMillis. */
fun waitFor(what: String, timeoutMillis: Long, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Types the user and password into the login screen's fields and taps its login button. */
fun typeAndLogIn(login: LoginActivity, user: String, password: String) {
    login.loginBinding.loginField.setText(user)
    login.loginBinding.passwordField.setText(password)
    login.loginBinding.loginButton.performClick()
}

/** Signs in (as demo unless told) on the login screen; the main screen it opens, set up. */
fun signInToMainScreen(user: String = "demo", password: String = "demo123"): ActivityController<MainActivity> {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    typeAndLogIn(login, user, password)
    waitFor("the main screen", 15_000) { shadowOf(login).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
}

/** Taps the drawer item with this id, as a user does; fails when the drawer does not hold it. */
fun tapDrawerItem(main: MainActivity, id: Long) {
    val slider = main.getBinding().slider
    assertNotNull("drawer item $id is not in the drawer", slider.itemAdapter.adapterItems.find { it.identifier == id })
    slider.setSelection(id, true)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the bottom navigation item with this id, as a user does. */
fun tapBottomItem(main: MainActivity, id: Int) {
    main.getBinding().bottomNavigation.selectedItemId = id
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Signs in to the GCC-styled company, which the login screen's server list cannot select, by
 * scanning its code from the drawer of a main screen signed in as demo and confirming the
 * password; the main screen that login opens, set up.
 */
fun gccMainScreen(): ActivityController<MainActivity> {
    val main = signInToMainScreen().get()
    tapDrawerItem(main, QrScannerMenu)
    val scanner = shadowOf(main).nextStartedActivityForResult.intent
    shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT,
        """{"companyName":"${LocalServerEntry.GCC_COMPANY_NAME}","userName":"demo","password":"demo123"}"""))
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    dialog.findViewById<EditText>(R.id.codeInput)!!.setText("demo123")
    dialog.findViewById<View>(R.id.submitButton)!!.performClick()
    var toLogin = shadowOf(main).nextStartedActivity
    while (toLogin.component?.className != LoginActivity::class.java.name) toLogin = shadowOf(main).nextStartedActivity
    val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
    waitFor("the GCC company's main screen", 15_000) { shadowOf(login).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
}
