/*
 * Robolectric tests that sign in against a local gateway, start a main-screen intro, find the
 * TapTargetView that the app adds to the window's decor view, and tap through it on its anchor.
 * shownIntro runs two seconds of main-looper time before it looks. tap turns the anchor's screen
 * position into the intro's own coordinates, then lets the looper run again. Each test checks the
 * intro's preference flag after the tap, then triggers the screen again and expects no intro.
 */
package com.lanredor.arktrader.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.getkeepsafe.taptargetview.TapTargetView
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import com.lanredor.arktrader.view.fragment.ChartFragment
import com.osensetrader.osensetrader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.AppUtils
import java.time.Duration

/**
 * The tap-target intros of the main screen, as a user meets them: each shows until its target is
 * tapped, then is marked seen and does not show again.
 */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    /**
     * The gateway serves the seeded state under "/api/", and the rule below runs it around each
     * test.
     */
    private val gateway = GatewayServer(GatewayState.fromSeed(), "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    /** The intro on screen, once its opening animation has run. */
    private fun shownIntro(main: MainActivity): TapTargetView? {
        // Running the main looper's clock forward lets the intro's delayed and animated work
        // finish before the decor view is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val decor = main.window.decorView as ViewGroup
        // Only direct children of the decor view are searched. firstOrNull gives null when no
        // intro is up, which the tests read as "gone".
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().firstOrNull()
    }

    /** Taps the middle of anchor through the intro over it. */
    private fun tap(intro: TapTargetView, anchor: View) {
        val at = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val origin = IntArray(2).also { intro.getLocationOnScreen(it) }
        // Touch events use the receiving view's own coordinates. For example, an anchor at (300,
        // 800) that is 200×100, under an intro at (0, 72), gives x = 300 − 0 + 100 = 400 and y =
        // 800 − 72 + 50 = 778.
        val x = (at[0] - origin[0] + anchor.width / 2).toFloat()
        val y = (at[1] - origin[1] + anchor.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart and sharing one down time, make a tap.
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // This lets the dismissal and the saving of the flag run before callers check them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun theAccountHeaderIntroShowsOnTheDrawersOpenUntilItsTargetIsTapped() {
        val main = signInToMainScreen().get()
        val drawer = main.getBinding().root
        val slider = main.getBinding().slider
        // With animation off, the drawer is open at once.
        drawer.openDrawer(slider, false)
        val intro = shownIntro(main)
        assertNotNull("the header intro shows", intro)
        tap(intro!!, main.drawerManager.headerView)
        // The default is false, so only a stored true passes.
        assertTrue(AppUtils.getPrefs().pull("HEADER_INTRO_SEEN", false))
        assertNull("the tapped intro is gone", shownIntro(main))

        // closed and opened again: no intro
        drawer.closeDrawer(slider, false)
        drawer.openDrawer(slider, false)
        assertNull(shownIntro(main))
    }

    @Test
    fun theChartIntroPointsAtTheTradingPanelOnceUntilItsTargetIsTapped() {
        val main = signInToMainScreen().get()
        // Setting selectedItemId runs the same selection listener as a tap. The idle lets the
        // fragment transaction commit before findFragmentById.
        main.getBinding().bottomNavigation.selectedItemId = R.id.item_chart
        shadowOf(Looper.getMainLooper()).idle()
        val chart = main.supportFragmentManager.findFragmentById(R.id.container) as ChartFragment
        val intro = shownIntro(main)
        assertNotNull("the chart intro shows", intro)
        assertEquals(View.VISIBLE, chart.binding.oneClickLayout.visibility)
        tap(intro!!, chart.binding.oneClickLayout)
        assertTrue(AppUtils.getPrefs().pull("CHART_ICON_INTRO_SEEN", false))
        assertNull("the tapped intro is gone", shownIntro(main))

        // the chart screen made again does not show it
        main.getBinding().bottomNavigation.selectedItemId = R.id.item_quotes
        // Leaving for quotes and coming back rebuilds the chart screen. shownIntro then waits two
        // seconds, which gives any intro time to appear.
        main.getBinding().bottomNavigation.selectedItemId = R.id.item_chart
        assertNull(shownIntro(main))
    }
}
