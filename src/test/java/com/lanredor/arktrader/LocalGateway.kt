package com.lanredor.arktrader

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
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

/** Runs the main looper, where the app's network answers land, until done; fails after timeoutMillis. */
fun waitFor(what: String, timeoutMillis: Long, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Signs in (as demo unless told) on the login screen; the main screen it opens, set up. */
fun signInToMainScreen(user: String = "demo", password: String = "demo123"): ActivityController<MainActivity> {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.login(user, password)
    waitFor("the main screen", 15_000) { shadowOf(login).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
}
