package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.webkit.WebView
import com.lanredor.arktrader.view.BaseActivity

/** A web page inside the app (support, terms, help, privacy): the "url" extra under the "title" extra. */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        title = intent.getStringExtra("title")
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
