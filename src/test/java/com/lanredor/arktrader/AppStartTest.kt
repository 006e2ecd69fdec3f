package com.lanredor.arktrader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.lanredor.arktrader.data.model.realm.ServerRealm
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
import android.os.Looper
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.LocalServerEntry
import stubs.gateway.RedisFeeds
import java.io.File

/**
 * The app's start in its host: ATraderApp's onCreate runs to its end and its Realm opens with the
 * seven model classes; the launcher screen starts and leads where the startup code sends a user.
 * The stand-in servers run beside it, where ApiConstants points the app. Run alone (README's start
 * command) it prints the screen reached and saves its picture in target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        private val state = GatewayState.fromSeed()
        private val gateway = GatewayServer(state, "/api/")
        private val feeds = RedisFeeds(state, "127.0.0.1", 6379)

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            gateway.start("127.0.0.1", 8089)
            feeds.start(1000)
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            feeds.stop()
            gateway.stop()
        }
    }

    @Before
    fun startProviders() {
        // The host starts the manifest's providers, Firebase's among them, before the app runs.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.osensetrader.osensetrader.firebaseinitprovider")
    }

    @Test
    fun applicationStartsAndItsRealmOpens() {
        val app = RuntimeEnvironment.getApplication() as ATraderApp
        assertTrue(app === ATraderApp.instance)
        val realm = Realm.open(ATraderApp.realmConfig)
        assertEquals(7, realm.schema().classes.size)
        assertEquals(0, realm.query<ServerRealm>().count().find())
        realm.close()
    }

    @Test
    fun launcherLeadsToLoginAndSigningInThereShowsTheMainScreen() {
        val app = RuntimeEnvironment.getApplication() as ATraderApp
        // The licence directory refuses, so the try begins behind it with the local server entry.
        LocalServerEntry.seed()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: android.app.Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // Follow the screens the startup code opens on its own, as a user would see them.
        shadowOf(screen).nextStartedActivity?.let { next ->
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        }
        println("Screen reached: ${screen.javaClass.name}")
        save(screen.window.decorView, File("target/start-screen.png"))
        assertEquals(LoginActivity::class.java, screen.javaClass)

        // A seeded user signs in there and the main screen opens.
        val login = screen as LoginActivity
        login.loginBinding.loginField.setText("demo")
        login.loginBinding.passwordField.setText("demo123")
        login.loginBinding.loginButton.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen reached: ${main.javaClass.name}")
        save(main.window.decorView, File("target/main-screen.png"))
        assertTrue(main.getBinding().bottomNavigation.isShown)
        // its account header lists the signed-in account
        assertEquals(listOf("demo"), main.drawerManager.headerView.profiles!!.map { it.name?.textString.toString() })
    }

    private fun save(view: View, file: File) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
