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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.HistoryType
import com.lanredor.arktrader.data.model.History
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.AppUtils
import unnamed.ClickHolder
import unnamed.FilterSelectListener
import unnamed.FormViewHolder
import unnamed.HistoryAndUserAdapter
import unnamed.HistoryViewModel
import unnamed.RadioCheckListener

/**
 * Trade history: the account's history between [fromDate] and [toDate], shown by mode
 * (0 all, 1 positions, 2 orders, 3 deals; RadioCheckListener switches it and keeps it in the
 * preference HISTORY_MODE_INDEX). The date pickers (ClickDispatcher kinds 20 and 21) read
 * [calendar] and [fromDate].
 *
 * The toolbar's menus (HistoryMenuListener) pick the period (day, week, month, all: the session's
 * historyPeriod, loaded by [refreshHistory]; or a custom range from [startDate] to [endDate]), the
 * history types shown in the "all" mode (the view model's FilterState) and one script
 * ([scriptFilters], picked in the sheet through [onFilterSelected]).
 */
class HistoryFragment : BaseFragment(), FilterSelectListener {
    lateinit var viewModel: HistoryViewModel
    lateinit var adapter: HistoryAndUserAdapter
    private lateinit var progressBar: ProgressBar

    val calendar: Calendar = Calendar.getInstance()
    var fromDate = ""
    var toDate = ""
    var historyMode = AppUtils.getPrefs().pull("HISTORY_MODE_INDEX", 1)

    /** The adapter's mode for the current history mode ("CLASSIC_MODE", "POSITION_MODE"…). */
    @JvmField
    var historyType = "CLASSIC_MODE"

    /** The screen's views the menus use (its search view). */
    @JvmField
    var binding: FormViewHolder? = null

    /** The custom range being picked: start and end as the gateway takes them, and as shown. */
    @JvmField
    var startDate = ""
    @JvmField
    var endDate = ""
    @JvmField
    var startDateLabel = ""
    @JvmField
    var endDateLabel = ""

    /** Set once a custom range is confirmed (ConfirmClickListener). */
    @JvmField
    var customRange = false

    /** The custom range dialog shown. */
    @JvmField
    var customDialog: android.app.AlertDialog? = null

    /** The script filter sheet and its list: "All", then the scripts of the loaded histories. */
    @JvmField
    var mAlertDialog: BottomSheetDialog? = null
    @JvmField
    var mFilterAdapter: ClickHolder? = null
    @JvmField
    val scriptFilters = ArrayList<String>()

    /** The script picked in the sheet; null for all. */
    var selectedScript: String? = null

    /** The histories last loaded, before the mode, type and script filters. */
    private var loaded: List<History> = emptyList()

    /** Keeps the loaded histories and their scripts, and lists those the filters let through. */
    val historyObserver = Observer<List<History>?> { histories ->
        progressBar.visibility = View.GONE
        loaded = histories ?: emptyList()
        scriptFilters.clear()
        scriptFilters.add(getString(R.string.all))
        scriptFilters.addAll(loaded.map { it.currencyName }.filter { it.isNotEmpty() }.distinct().sorted())
        applyFilters()
    }

    fun historyAdapter(): HistoryAndUserAdapter = adapter

    fun getHistoryAdapter(): HistoryAndUserAdapter = adapter

    /** Puts the loaded histories of the current mode, types and script into the list. */
    fun applyFilters() {
        adapter.items.clear()
        adapter.items.addAll(loaded.filter { isInMode(it) && isTypeShown(it) && (selectedScript == null || it.currencyName == selectedScript) })
        adapter.visibleItems = adapter.items
        adapter.notifyDataSetChanged()
    }

    /** The type filter applies to the "all" mode, the only one whose menu offers it. */
    private fun isTypeShown(history: History): Boolean =
        historyMode != 0 || viewModel.filterState.isTypeShown(history.historyType)

    /** A row of the script sheet: the first shows all scripts, another only its own. */
    override fun onFilterSelected(position: Int, filter: String?) {
        selectedScript = if (position == 0) null else filter
        mAlertDialog?.dismiss()
        applyFilters()
    }

    /**
     * Loads the session's period: 0 today, 1 the last 7 days, 2 the last month, each from
     * midnight, 3 all (from 2000); the end is open.
     */
    fun refreshHistory() {
        val from = Calendar.getInstance()
        when (AppContext.getSettings().historyPeriod) {
            1 -> from.add(Calendar.DAY_OF_MONTH, -7)
            2 -> from.add(Calendar.MONTH, -1)
            3 -> from.set(2000, Calendar.JANUARY, 1)
        }
        customRange = false
        fromDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(from.time) + " 00:00:00"
        toDate = ""
        reloadHistory()
    }

    private fun isInMode(history: History): Boolean = when (historyMode) {
        1 -> history.historyType == HistoryType.OPEN.value
        2 -> history.historyType == HistoryType.ENTRY.value || history.historyType == HistoryType.SLTP.value
        3 -> history.historyType == HistoryType.OPEN.value || history.historyType == HistoryType.CLOSE.value
        else -> true
    }

    /** The adapter's rows follow the mode: positions, orders, deals or the classic list. */
    fun selectHistoryMode(mode: Int) {
        historyType = when (mode) {
            1 -> "POSITION_MODE"
            2 -> "ORDERS_MODE"
            3 -> "DEALS_MODE"
            else -> "CLASSIC_MODE"
        }
        adapter.mode = historyType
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
        binding = FormViewHolder.bind(view)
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
        // A type filter applied in the popup (ActionClickListener3 case 1) lists the histories again.
        viewModel.filterState.filterEvent.observe(viewLifecycleOwner) { applyFilters() }

        // The period last picked: today, from midnight, until one is.
        refreshHistory()
    }
}
