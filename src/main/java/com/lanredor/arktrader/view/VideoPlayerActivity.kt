/*
 * Plays a video in a WebView from the intent's video_url extra, under a toolbar that shows
 * video_title. onCreate binds the four required views by hand, sets up the toolbar and reads both
 * extras. It then calls setupWebView, which wraps the URL in a generated HTML page. That page is a
 * YouTube iframe embed when the URL mentions youtube.com or youtu.be, and an HTML5 video element
 * otherwise. Back press and the up button both finish the activity, and onDestroy destroys the
 * WebView.
 */
package com.lanredor.arktrader.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import android.webkit.WebView
import com.google.android.material.appbar.AppBarLayout
import com.osensetrader.osensetrader.R
import unnamed.ActivityTracker
import unnamed.VideoPlayerBinding

class VideoPlayerActivity : BaseActivity() {
    lateinit var binding: VideoPlayerBinding
    var videoUrl: String = ""
    var videoTitle: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_videos_player, null, false)
        // missingId always holds the view currently being looked up, and each successful find
        // moves it on to the next one. If a lookup returns null, the exception below names that
        // view; for example, a layout without toolbar_title reports toolbar_title.
        var missingId = R.id.apbl
        if ((ViewBindings.findChildViewById<AppBarLayout>(view, R.id.apbl)) != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.toolbar_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
                if (title != null) {
                    missingId = R.id.web_view_video
                    val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view_video)
                    if (webView != null) {
                        // The root is cast to CoordinatorLayout, so the layout's root element has
                        // to be one.
                        val root = view as CoordinatorLayout
                        binding = VideoPlayerBinding(root, toolbar, title, webView)
                        setContentView(root)

                        setSupportActionBar(binding.toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        supportActionBar?.setDisplayShowTitleEnabled(false)
                        supportActionBar?.setDisplayShowHomeEnabled(false)

                        // A missing extra becomes an empty string. The URL must be set before
                        // setupWebView reads it.
                        videoUrl = intent.getStringExtra("video_url") ?: ""
                        videoTitle = intent.getStringExtra("video_title") ?: ""

                        binding.title.text = videoTitle

                        setupWebView()

                        // Back press finishes the activity directly, like the up button.
                        onBackPressedDispatcher.addCallback(this) {
                            finish()
                        }
                        // Returning here skips the throw below, which is reached only when a
                        // lookup failed.
                        return
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                // With no user gesture required, the autoplay in either generated page can start
                // without a tap.
                mediaPlaybackRequiresUserGesture = false
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }

            webChromeClient = WebChromeClient()
            // Setting a WebViewClient keeps page loads inside this WebView instead of handing them
            // to a browser app.
            webViewClient = WebViewClient()

            // In the YouTube page, the container's 56.25% bottom padding is 9/16 of its width,
            // which keeps the absolutely positioned iframe at 16:9.
            val htmlData = if (videoUrl.contains("youtube.com") || videoUrl.contains("youtu.be")) {
                // The first pattern that matches yields the video id
                var youtubeId = ""
                for (pattern in listOf(
                    "youtube.com/watch\\?v=([^&]+)",
                    "youtu.be/([^?]+)",
                    "youtube.com/embed/([^?]+)"
                )) {
                    val match = Regex(pattern).find(videoUrl)
                    if (match != null) {
                        youtubeId = match.groupValues[1]
                        break
                    }
                }
                // If no pattern matched, the whole URL goes into the embed path. htmlEncode
                // escapes quotes, ampersands and angle brackets, so the value stays inside the src
                // attribute.
                val embedId = TextUtils.htmlEncode(youtubeId.ifEmpty { videoUrl })
                """
                <!DOCTYPE html>
                <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <style>
                        body {
                            margin: 0;
                            padding: 0;
                            background-color: #000;
                            display: flex;
                            justify-content: center;
                            align-items: center;
                            min-height: 100vh;
                        }
                        .video-container {
                            position: relative;
                            width: 100%;
                            padding-bottom: 56.25%;
                            height: 0;
                        }
                        iframe {
                            position: absolute;
                            top: 0;
                            left: 0;
                            width: 100%;
                            height: 100%;
                        }
                    </style>
                </head>
                <body>
                    <div class="video-container">
                        <iframe 
                            src="https://www.youtube.com/embed/${embedId}?autoplay=1&rel=0" 
                            frameborder="0" 
                            allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture" 
                            allowfullscreen>
                        </iframe>
                    </div>
                </body>
                </html>
                """.trimIndent()
            } else {
                // Any other URL is escaped the same way and used as a video source declared as
                // MP4.
                val safeUrl = TextUtils.htmlEncode(videoUrl)
                """
                <!DOCTYPE html>
                <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <style>
                        body {
                            margin: 0;
                            padding: 0;
                            background-color: #000;
                            display: flex;
                            justify-content: center;
                            align-items: center;
                            min-height: 100vh;
                        }
                        video {
                            width: 100%;
                            height: auto;
                            max-width: 100%;
                        }
                    </style>
                </head>
                <body>
                    <video controls autoplay>
                        <source src="$safeUrl" type="video/mp4">
                        Your browser does not support the video tag.
                    </video>
                </body>
                </html>
                """.trimIndent()
            }

            // The page is loaded from the string rather than fetched; with a null base URL,
            // relative links in it have nothing to resolve against.
            loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
        }
    }

    /**
     * The up arrow finishes the activity, the same as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, which stops playback and releases it
        // while the activity is still alive.
        binding.webView.destroy()
        super.onDestroy()
    }
}
