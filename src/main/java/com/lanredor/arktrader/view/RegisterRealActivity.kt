package com.lanredor.arktrader.view

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.lanredor.arktrader.data.AppSession

/**
 * A broker's page inside the app (real account, demo sign-up, forgotten or changed password): the
 * "URL" extra under the title of the "IntentTitle" string resource. With "AppendDetails" "true" the
 * signed-in user's name is added to the address as the username parameter.
 */
class RegisterRealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        val titleId = intent.getIntExtra("IntentTitle", 0)
        if (titleId != 0) setTitle(titleId)
        var url = intent.getStringExtra("URL") ?: return
        if (intent.getStringExtra("AppendDetails") == "true") {
            url = Uri.parse(url).buildUpon().appendQueryParameter("username", AppSession.getInstance().userName).build().toString()
        }
        webView.loadUrl(url)
    }
}
