package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.global.HistoryType
import com.lanredor.arktrader.data.model.History
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.AppUtils
import unnamed.HistoryAndUserAdapter
import unnamed.HistoryViewModel
import unnamed.RadioCheckListener

/**
 * Trade history (J24): the account's history between [fromDate] and [toDate], shown by mode
 * (0 all, 1 positions, 2 orders, 3 deals; RadioCheckListener switches it and keeps it in the
 * preference HISTORY_MODE_INDEX). The date pickers (ClickDispatcher kinds 20 and 21) read
 * [calendar] and [fromDate].
 */
class HistoryFragment : BaseFragment() {
    lateinit var viewModel: HistoryViewModel
    lateinit var adapter: HistoryAndUserAdapter
    private lateinit var progressBar: ProgressBar

    val calendar: Calendar = Calendar.getInstance()
    var fromDate = ""
    var toDate = ""
    var historyMode = AppUtils.getPrefs().pull("HISTORY_MODE_INDEX", 1)

    /** Puts the histories of the current mode into the list. */
    val historyObserver = Observer<List<History>?> { histories ->
        progressBar.visibility = View.GONE
        adapter.items.clear()
        if (histories != null) adapter.items.addAll(histories.filter { isInMode(it) })
        adapter.visibleItems = adapter.items
        adapter.notifyDataSetChanged()
    }

    fun historyAdapter(): HistoryAndUserAdapter = adapter

    private fun isInMode(history: History): Boolean = when (historyMode) {
        1 -> history.historyType == HistoryType.OPEN.value
        2 -> history.historyType == HistoryType.ENTRY.value || history.historyType == HistoryType.SLTP.value
        3 -> history.historyType == HistoryType.OPEN.value || history.historyType == HistoryType.CLOSE.value
        else -> true
    }

    /** The adapter's rows follow the mode: positions, orders, deals or the classic list. */
    fun selectHistoryMode(mode: Int) {
        adapter.mode = when (mode) {
            1 -> "POSITION_MODE"
            2 -> "ORDERS_MODE"
            3 -> "DEALS_MODE"
            else -> "CLASSIC_MODE"
        }
    }

    fun reloadHistory() {
        progressBar.visibility = View.VISIBLE
        // An empty end is the open far-future bound.
        viewModel.load(fromDate, if (toDate.isEmpty()) "9999-12-31 23:59:59" else toDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.history))
        getToolbarTitleView()?.text = getString(R.string.history)
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        progressBar = view.requireViewById(R.id.pb_history)
        adapter = HistoryAndUserAdapter()
        selectHistoryMode(historyMode)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.rv_history_list)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

        val modeGroup = view.requireViewById<RadioGroup>(R.id.rg_history_mode)
        modeGroup.check(
            when (historyMode) {
                2 -> R.id.r_history_orders
                3 -> R.id.r_history_deals
                else -> R.id.r_history_positions
            }
        )
        modeGroup.setOnCheckedChangeListener(RadioCheckListener(this, 4))
        viewModel.historyData.observe(viewLifecycleOwner, historyObserver)

        // Today, from midnight, until a period is picked.
        fromDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time) + " 00:00:00"
        reloadHistory()
    }
}
