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
class WebPageFragment : BaseFragment() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.getString("title")?.let { setToolbarTitle(it) }
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = DialogWebViewClient(this, 0)
        arguments?.getString("url")?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String) = WebPageFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putString("title", title)
            }
        }
    }
}
