package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.lanredor.arktrader.view.MainActivity
import com.osensetrader.osensetrader.R

import unnamed.MenuItemClickHandler
import unnamed.StatementsBinding
import unnamed.StatementsViewModel

/**
 * Shows the account statement in a WebView. The URL or the classic statement's page, and the
 * loading state, all come from the view model. Its toolbar item picks the statement's period
 * (MenuItemClickHandler case 0).
 */
class StatementFragment : BaseFragment() {
    private lateinit var binding: StatementsBinding
    val viewModel: StatementsViewModel by viewModels()

    init {
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_statement, menu)
        menu.findItem(R.id.statement_item)?.setOnMenuItemClickListener(MenuItemClickHandler(requireActivity() as MainActivity, 0))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        activity?.let { setToolbarTitle(it.getString(R.string.account_statement)) }
        getToolbarTitleView()?.text = getString(R.string.account_statement)

        val view = inflater.inflate(R.layout.fragment_statement, container, false)
        // Reports a required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar) ?: missing(R.id.progressBar)
        val webView = view.findViewById<WebView>(R.id.webView) ?: missing(R.id.webView)
        // The cast requires the root of fragment_statement to be a FrameLayout; any other root
        // type throws ClassCastException here.
        binding = StatementsBinding(view as FrameLayout, progressBar, webView, 19)

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Overview mode together with the wide viewport zooms the page out so its full width fits
        // the screen.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // Each new URL value reloads the page.
        viewModel.urlLiveData.observe(viewLifecycleOwner) {
            webView.loadUrl(it)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
        // The classic statement is a whole HTML page (AccountStatementCallback); a failed load is told.
        viewModel.statement.observe(viewLifecycleOwner) {
            webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        return binding.root
    }


}
