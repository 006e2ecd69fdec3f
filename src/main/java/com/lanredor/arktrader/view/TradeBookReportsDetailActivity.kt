/*
 * Shows the trade book report: open-history and closed-position reports for a date range, merged
 * into one list that is displayed either grouped or flat. fetchReports receives the from and to
 * dates and starts two Retrofit calls. Their HistoryCallbacks share one TradeBookState and the
 * view model, and initData observes the view model's tradeBook to fill the adapter. The grouped or
 * flat choice lives in isGrouped. It is saved under "isTradeBookGrouped" and toggled from the
 * options menu, whose icon and title follow it.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppSession
import com.osensetrader.osensetrader.R
import unnamed.ActivityTracker
import unnamed.ApiClient
import unnamed.AppUtils
import unnamed.HistoryCallback
import unnamed.HistoryReportsActivity
import unnamed.ReportCalls
import unnamed.TradeBookAdapter
import unnamed.TradeBookState
import unnamed.TradeBookViewModel
import unnamed.ViewHolderAdapter

class TradeBookReportsDetailActivity : HistoryReportsActivity() {
    lateinit var viewModel: TradeBookViewModel
    lateinit var adapter: TradeBookAdapter
    lateinit var requestCallBack: ViewHolderAdapter
    var displayModeItem: MenuItem? = null
    var isGrouped = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        // viewModel and isGrouped are assigned before super.onCreate, so both are already set if
        // initData or initViews, which read them, run during that call.
        viewModel = ViewModelProvider(this).get(TradeBookViewModel::class.java)
        isGrouped = AppUtils.getPrefs().pull("isTradeBookGrouped", true)
        super.onCreate(savedInstanceState)
        (binding.titleView as TextView).text = getString(R.string.trade_book)
        if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) {
            (binding.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_forward)
        }

        // Set before updateDateRange so it is initialized if fetchReports runs.
        requestCallBack = ViewHolderAdapter(this, 14)
        updateDateRange()
    }

    override fun fetchReports(from: String, to: String) {
        val model = viewModel
        val callBack = requestCallBack
        val result = TradeBookState()
        // Both lists start empty, so the shared state is defined before either response arrives.
        result.firstItems = emptyList()
        result.secondItems = emptyList()
        // Both callbacks get the same result object and view model, with 0 for the open-history
        // call and 1 for the closed-position call. Each Call is kept in ReportCalls.
        val openCallback = HistoryCallback(result, callBack, model, 0)
        ReportCalls.openHistoryCall =
            ApiClient.api.getOpenHistoryReport(AppSession.getInstance().userId, "0", from, to)
        ReportCalls.openHistoryCall.enqueue(openCallback as retrofit2.Callback<com.lanredor.arktrader.data.model.response.OpenHistoryResponse>)
        val closedCallback = HistoryCallback(result, callBack, model, 1)
        ReportCalls.closedPositionHistoryCall =
            ApiClient.api.getClosedPositionsReport(AppSession.getInstance().userId, from, to)
        ReportCalls.closedPositionHistoryCall.enqueue(closedCallback as retrofit2.Callback<com.lanredor.arktrader.data.model.response.ClosePositionResponse>)
    }

    override fun initData() {
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        // The spinner made visible above stays until the first tradeBook value arrives here.
        viewModel.tradeBook.observe(this, Observer<Any?> {
            (binding.progressBar as ProgressBar).visibility = View.GONE
            // The merged book becomes the adapter's items (TradeBookAdapter: rebuild after a change).
            adapter.items = it as List<*>
            adapter.rebuildRows()
        })
    }

    override fun initViews() {
        val tradeBookAdapter = TradeBookAdapter()
        val grouped = isGrouped
        // A fresh adapter is rebuilt only when the saved mode differs from its default.
        if (tradeBookAdapter.grouped != grouped) {
            tradeBookAdapter.grouped = grouped
            tradeBookAdapter.rebuildRows()
        }
        adapter = tradeBookAdapter
        (binding.recyclerView as RecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@TradeBookReportsDetailActivity)
            // Inside RecyclerView.apply a plain adapter means the RecyclerView's own property, so
            // the qualified receiver is needed to reach the activity's field.
            adapter = this@TradeBookReportsDetailActivity.adapter
        }
        (binding.progressBar as ProgressBar).visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_trade_book_display, menu)
        displayModeItem = menu.findItem(R.id.trade_book_display_mode)
        // displayModeItem was null until this point, so the icon and title are set now.
        updateDisplayModeItem()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.trade_book_display_mode) {
            isGrouped = !isGrouped
            // Saved so that onCreate starts in the same mode next time.
            AppUtils.getPrefs().push("isTradeBookGrouped", isGrouped)
            val grouped = isGrouped
            if (adapter.grouped != grouped) {
                adapter.grouped = grouped
                adapter.rebuildRows()
            }
            updateDisplayModeItem()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns early until the menu exists. The item offers the other mode: while grouped it shows
     * the list icon and the flat-view title, and while flat it shows the group icon and the
     * grouped-view title.
     */
    fun updateDisplayModeItem() {
        val item = displayModeItem ?: return
        item.setIcon(
            if (isGrouped) R.drawable.ic_navbar_trade_list else R.drawable.ic_navbar_trade_group
        )
        item.title = getString(
            if (isGrouped) R.string.trade_book_flat_view else R.string.trade_book_grouped_view
        )
    }
}
