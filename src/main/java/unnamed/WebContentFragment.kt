package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * A custom drawer button's page inside the main screen (a CustomButton that is not external): the
 * "url" argument under the "title" argument. Links are followed as in WebPageFragment
 * (DialogWebViewClient kind 5).
 */
class WebContentFragment : BaseFragment() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.getString("title")?.let { setToolbarTitle(it) }
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = DialogWebViewClient(this, 5)
        arguments?.getString("url")?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String) = WebContentFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putString("title", title)
            }
        }
    }
}
