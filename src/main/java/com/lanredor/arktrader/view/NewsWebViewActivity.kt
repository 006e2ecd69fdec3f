package com.lanredor.arktrader.view

import android.os.Bundle
import android.webkit.WebView

/** Shows a news article's page (the "url" extra); "from" names the source it was opened from. */
class NewsWebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        title = intent.getStringExtra("from")
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
