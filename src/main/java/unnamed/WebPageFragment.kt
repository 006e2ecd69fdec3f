package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * A broker page inside the main screen (the CRM drawer item): the "url" argument under the
 * "title" argument. Web links stay in the page; other schemes go out as VIEW intents
 * (DialogWebViewClient kind 0).
 */
open class WebPageFragment : BaseFragment() {
    lateinit var webView: WebView

    /** The DialogWebViewClient kind that follows the page's links. */
    protected open val linkKind = 0

    /** Whether the page may keep DOM storage. */
    protected open val domStorage = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.getString("title")?.let { setToolbarTitle(it) }
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        if (domStorage) webView.settings.domStorageEnabled = true
        webView.webViewClient = DialogWebViewClient(this, linkKind)
        arguments?.getString("url")?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String) = WebPageFragment().apply { arguments = pageArguments(url, title) }

        /** The "url" and "title" arguments of a page. */
        @JvmStatic
        fun pageArguments(url: String, title: String) = Bundle().apply {
            putString("url", url)
            putString("title", title)
        }
    }
}
