/*
 * Shows a withdrawal page in a WebView. updateUrl chooses the address: a customUrl if one is set,
 * otherwise one built from the current server's onlineWithdrawURL, otherwise whatever url already
 * holds. onCreateView builds the binding, and onActivityCreated then sets up the WebView and loads
 * the page. Hiding the fragment blanks the page and showing it again reloads with a freshly chosen
 * URL, while pause and resume are passed on to the WebView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

class WithdrawFragment : BaseFragment() {

    /**
     * When set, this wins over the server's address on every call to updateUrl.
     */
    var customUrl : String? = null
    lateinit var binding: WithdrawBinding
    /**
     * Stays the default until updateUrl replaces it, and keeps its last value when a later call
     * finds no address.
     */
    var url: String = "https://google.com/"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateUrl()
        // JavaScript, DOM storage and file and content access are turned on, and text zoom is
        // pinned at 100 percent so the system font scale does not resize the page.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.textZoom = 100
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowContentAccess = true
        val myWebChromeClient = WebChromeClient()
        binding.webView.setWebChromeClient(myWebChromeClient)
        val webViewClient : DialogWebViewClient = DialogWebViewClient(this, 5)
        binding.webView.setWebViewClient(webViewClient)
        binding.webView.loadUrl(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let { setToolbarTitle(it.getString(R.string.withdraw_fund)) }
        getToolbarTitleView()?.text = activity?.getString(R.string.withdraw_fund)
        val view = inflater.inflate(R.layout.withdraw_fragment, container, false)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView_withdraw)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webView_withdraw))
        val layout = view as ConstraintLayout
        binding = WithdrawBinding(layout, webView)
        return layout
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Loading a blank page drops the withdrawal page while the fragment is hidden, so it
            // is loaded anew when shown again.
            binding.webView.loadUrl("about:blank")
        } else {
            updateUrl()
            binding.webView.loadUrl(url)
        }
    }

    override fun onPause() {
        // Lets the WebView pause its extra work, such as animations, while the fragment is paused.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun getScreenId(): Long {
        return FragmentIds.WITHDRAW
    }

    fun updateUrl(){
        if (customUrl != null){
            url = customUrl!!
            return
        }
        // An empty server address leaves url as it was, so a previously built address or the
        // default is loaded.
        if (ServerRepository.currentServer.onlineWithdrawURL.isNotEmpty()){
            url = AppSession.buildUrl(ServerRepository.currentServer.onlineWithdrawURL, null)
        }
    }

}
