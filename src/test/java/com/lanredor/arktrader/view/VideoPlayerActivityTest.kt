package com.lanredor.arktrader.view

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Education centre videos: a YouTube link plays in the embed player by its video id, any other
// link plays as an HTML5 MP4.
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private fun pageFor(url: String): String {
        val intent = Intent().putExtra("video_url", url).putExtra("video_title", "Lesson 1")
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        return shadowOf(activity.binding.webView).lastLoadDataWithBaseURL.data
    }

    @Test
    fun youtubeLinkPlaysInTheEmbedPlayerByVideoId() {
        val page = pageFor("https://youtu.be/abc123?t=5")
        assertTrue(page.contains("https://www.youtube.com/embed/abc123?autoplay=1&rel=0"))
    }

    @Test
    fun otherLinkPlaysAsMp4() {
        val page = pageFor("https://media.example/lesson.mp4")
        assertTrue(page.contains("<source src=\"https://media.example/lesson.mp4\" type=\"video/mp4\">"))
    }
}
