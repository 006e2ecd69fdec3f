/*
 * Signs in, opens the Education Center playlist from the drawer and plays each of its two rows in
 * turn. The local play helper lays the list out so its rows exist, clicks one, skips started
 * intents until one targets VideoPlayerActivity, and builds and sets up that activity from the
 * intent. The page helper reads the HTML the player's WebView was last given through
 * loadDataWithBaseURL, which is where the embed or MP4 markup ends up.
 */
package com.lanredor.arktrader.view

import android.content.Intent
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import com.lanredor.arktrader.tapDrawerItem
import com.lanredor.arktrader.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.EducationCenterMenu
import unnamed.PlaylistFragment

// Education centre videos, played from the playlist that the drawer's Education Center item opens
// against the gateway stand-in: a YouTube link plays in the embed player by its video id, any other
// link plays as an HTML5 MP4.
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private val gateway = GatewayServer(GatewayState.fromSeed(), "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    @Test
    fun aPlaylistRowPlaysItsVideo() {
        val main = signInToMainScreen().get()
        tapDrawerItem(main, EducationCenterMenu)
        val playlist = main.currentFragment as PlaylistFragment
        // Rows can only be clicked once both playlist items have arrived from the gateway; this
        // allows up to 15 seconds.
        waitFor("the playlist", 15_000) { playlist.items.size == 2 }
        fun play(row: Int): VideoPlayerActivity {
            // With no window to lay it out, the list has no child views until measured and laid
            // out by hand, and getChildAt would return null.
            playlist.list.measure(0, 0)
            playlist.list.layout(0, 0, 1080, 1920)
            playlist.list.getChildAt(row).performClick()
            var intent: Intent = shadowOf(main).nextStartedActivity
            // Other activities may have been started before the player, so intents are taken off
            // the queue until one names VideoPlayerActivity.
            while (intent.component?.className != VideoPlayerActivity::class.java.name) intent = shadowOf(main).nextStartedActivity
            return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        }
        fun page(player: VideoPlayerActivity) = shadowOf(player.binding.webView).lastLoadDataWithBaseURL.data

        // a youtube.com/watch?v= link
        val lesson = play(0)
        assertEquals("Opening your first trade", lesson.binding.title.text.toString())
        // The video id is cut from the watch?v= link and put into the embed URL with autoplay on.
        assertTrue(page(lesson).contains("https://www.youtube.com/embed/abc123XYZ00?autoplay=1&rel=0"))
        assertTrue(page(play(1)).contains("<source src=\"https://videos.example/edu/gold-chart.mp4\" type=\"video/mp4\">"))
    }
}
