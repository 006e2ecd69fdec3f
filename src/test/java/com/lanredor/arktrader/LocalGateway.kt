package com.lanredor.arktrader

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
