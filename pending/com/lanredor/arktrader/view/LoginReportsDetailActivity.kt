package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.view.viewmodel.LoginHistoryViewModel
import com.osensetrader.osensetrader.R
import unnamed.ActivityLifecycleHelper
import unnamed.AppStateHelper
import unnamed.BaseReportActivity
import unnamed.HistoryAdapter
import unnamed.ListDividerDecoration
import unnamed.LoginTradeDiffCallback
import unnamed.MultiHandler
import unnamed.ObserverAdapter
import unnamed.StringUtils
import unnamed.SwitchedFunction1

/**
 * Report screen listing the log-in history for a date range
 */
class LoginReportsDetailActivity : BaseReportActivity() {

    lateinit var viewModel: LoginHistoryViewModel
    lateinit var mAdapter: HistoryAdapter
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
        viewModel.history.observe(this, ObserverAdapter(SwitchedFunction1(this, 7), 6))
    }

    /**
     * Setup recycler view with the required decoration
     */
    override fun setupList() {
        mAdapter = HistoryAdapter(LoginTradeDiffCallback(0))
        binding.recyclerView.apply {
            setHasFixedSize(true) // Avoid layout requests during scrolling
            layoutManager = LinearLayoutManager(this@LoginReportsDetailActivity)
            adapter = mAdapter
            addItemDecoration(ListDividerDecoration(context, 1))
        }
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleHelper.onActivityCreating(this)
        // Assigned before super.onCreate, so viewModel is already initialised for every later
        // step.
        viewModel =
            AppStateHelper(this).getViewModel(LoginHistoryViewModel::class.java)
        super.onCreate(savedInstanceState)

        binding.tvToolbarTitle.text = "Log-In"

        // setupList hides the loader and observeHistory shows it again, so this order leaves the
        // loader visible until history arrives.
        setupList()
        observeHistory()

        if (StringUtils.isLanguage(AppContext.instance, "ar", true)) {
            binding.toolBar.setNavigationIcon(R.drawable.ic_forward) // Use a right-facing arrow icon
        }
        // Callback for fetching the history
        requestCallBack = MultiHandler(this, 15)
        // Runs last, once requestCallBack has been set.
        fetchInitial()
    }
}
