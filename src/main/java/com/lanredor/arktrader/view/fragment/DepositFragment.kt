package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.data.AppSession
import com.osensetrader.osensetrader.R
import unnamed.DialogWebViewClient
import unnamed.FragmentIds
import unnamed.ServerRepository
import unnamed.WithdrawBinding

/**
 * The broker's online deposit page (ObjectFactory kind 12, the drawer's deposit item when the
 * server sets onlineDepositURL): AppSession.buildUrl of that URL in a web view, on
 * withdraw_fragment's layout as WithdrawFragment shows the withdraw page. The title is "Advance
 * Fund" when the server counts commission as premium, else "Deposit Fund". The page is blanked
 * while hidden and loaded again when shown.
 */
class DepositFragment : BaseFragment() {

    lateinit var binding: WithdrawBinding

    /** The page loaded: the server's deposit URL, as of the last time the page was shown. */
    var url: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = getString(if (ServerRepository.currentServer.commissionAsPremium) R.string.advance_fund else R.string.deposit_fund)
        setToolbarTitle(title)
        getToolbarTitleView()?.text = title
        val layout = inflater.inflate(R.layout.withdraw_fragment, container, false) as ConstraintLayout
        binding = WithdrawBinding(layout, layout.findViewById<WebView>(R.id.webView_withdraw)!!)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = DialogWebViewClient(this, 5)
        load()
        return layout
    }

    /** Loads the deposit page from the current server's onlineDepositURL. */
    fun load() {
        url = AppSession.buildUrl(ServerRepository.currentServer.onlineDepositURL, null)
        binding.webView.loadUrl(url)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) binding.webView.loadUrl("about:blank") else load()
    }

    override fun getScreenId(): Long = FragmentIds.DEPOSIT
}
