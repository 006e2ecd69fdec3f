package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.view.viewmodel.LoginHistoryViewModel
import com.osensetrader.osensetrader.R
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.ActivityTracker
import unnamed.HistoryReportsActivity
import unnamed.LocaleHelper
import unnamed.LoginHistoryAdapter
import unnamed.LoginTradeDiffCallback
import unnamed.MultiHandler

/**
 * Report screen listing the log-in history for a date range
 */
class LoginReportsDetailActivity : HistoryReportsActivity() {

    lateinit var viewModel: LoginHistoryViewModel
    lateinit var mAdapter: LoginHistoryAdapter
    lateinit var requestCallBack: MultiHandler

    /**
     * Start the request to fetch the report for the given date range
     *
     * @param from Start date
     * @param to End date
     */
    override fun fetchReports(from: String, to: String) {
        // requestCallBack is lateinit and is assigned only just before fetchInitial, so calling
        // this any earlier throws UninitializedPropertyAccessException.
        viewModel.getHistory(from, to, requestCallBack)
    }

    /**
     * Show the loader and observe the history updates
     */
    override fun observeHistory() {
        binding.progressBar.visibility = View.VISIBLE
        // Each load's rows replace the list (an empty load clears it).
        viewModel.history.observe(this, Observer<Any?> { mAdapter.submitList((it as List<*>?).orEmpty()) })
    }

    /**
     * Setup recycler view with the required decoration
     */
    override fun setupList() {
        mAdapter = LoginHistoryAdapter(LoginTradeDiffCallback(0))
        binding.recyclerView.apply {
            setHasFixedSize(true) // Avoid layout requests during scrolling
            layoutManager = LinearLayoutManager(this@LoginReportsDetailActivity)
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(context, 1))
        }
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        // Assigned before super.onCreate, so viewModel is already initialised for every later
        // step.
        viewModel =
            ViewModelProvider(this).get(LoginHistoryViewModel::class.java)
        super.onCreate(savedInstanceState)

        binding.titleView.text = "Log-In"

        // setupList hides the loader and observeHistory shows it again, so this order leaves the
        // loader visible until history arrives.
        setupList()
        observeHistory()

        if (LocaleHelper.isLanguage(AppContext.AppSession, "ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward) // Use a right-facing arrow icon
        }
        // Callback for fetching the history
        requestCallBack = MultiHandler(this, 15)
        // Runs last, once requestCallBack has been set.
        fetchInitial()
    }
}
