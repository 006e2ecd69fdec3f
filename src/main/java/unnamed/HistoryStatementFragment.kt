/*
 * Shows a list of history statements for a chosen period and lets the user narrow it by currency
 * and sort it. onCreateView binds the view by hand. onActivityCreated then wires up the list,
 * search, date fields and view-model observers, and immediately loads entries from midnight today
 * in GMT+3. Period choices go from onPeriodClicked to onPeriodSelected, which builds a start
 * string and calls loadStatements. A custom range instead fills startDate and endDate through the
 * date-label methods and is submitted from onClick. startDate, endDate and calendar are state
 * shared by these paths, and applyFilterAndSort rebuilds the adapter list from histories and
 * currencyFilter.
 */
package unnamed

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.view.custom.NavigationTabStrip
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class HistoryStatementFragment : BaseFragment(), TabSelectListener, View.OnClickListener,FilterSelectListener {
    lateinit var viewModel: StatementViewModel
    lateinit var binding: SearchTabBinding

    /**
     * Formats calendar days without a time part. No time zone is set, so it uses the device
     * default, unlike the GMT+3 formatter used for today.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * Holds the day picked for a custom range; both label methods overwrite its time of day before
     * formatting it.
     */
    val calendar = Calendar.getInstance()
    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" strings or are empty, and onClick treats an empty value as
     * not chosen.
     */
    var startDate = ""
    var endDate = ""

    /**
     * Null means no currency filter; otherwise only histories whose currencyName equals this value
     * are shown.
     */
    var currencyFilter: String? = null

    val filterOptions: ArrayList<Any> = ArrayList()

    /**
     * Source list for applyFilterAndSort; the adapter receives a filtered, sorted new list, so
     * this list itself is not reordered here.
     */
    val histories: ArrayList<History> = ArrayList()
    lateinit var adapter:  HistoryAdapter
    lateinit var filterAdapter: ClickHolder
    lateinit var statementFilterDialog: BottomSheetDialog

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments?.getBoolean("ARG_EMBEDDED_IN_STATEMENTS", false) != true) {
            setToolbarTitle(getString(R.string.metal_statement))
            getToolbarTitleView()?.text = getActivity()?.getString(R.string.metal_statement)
        }
        // The view model is obtained before the observers below are registered. binding was
        // already set by onCreateView, which throws instead of returning if any required view is
        // missing.
        viewModel = ViewModelProvider(this).get(StatementViewModel::class.java)
        binding.titleView.setOnClickListener(this)

        adapter = HistoryAdapter(1)
        binding.recyclerView.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            val dividerItemDecoration = DividerItemDecoration(recyclerView.context, 1)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        binding.searchView.setOnQueryTextListener( MultiPurposeHandler(this, 6))

        binding.filterEditText.setOnClickListener( ClickDispatcher(14, StatementActionHandler(this, 1), this))

        binding.searchEditText.setOnClickListener( ClickDispatcher(15, StatementActionHandler(this, 0), this))


        // Observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(this, 6))

        viewModel.historyData.observe(
            viewLifecycleOwner,  ObserverAdapter(DataChangeObserver(this, 0), 4))

        viewModel.resultData.observe(viewLifecycleOwner,  ObserverAdapter(DataChangeObserver(this, 1), 4))

        // The tab strip stays hidden, but index 0 is still selected so that its state matches the
        // initial load of today below.
        binding.tabStrip.visibility = View.GONE
        binding.tabStrip.setOnTabStripSelectedIndexListener(this)
        binding.tabStrip.setTabIndex(0, true)
        // Today's midnight is computed in GMT+3, not the device zone. For example, at 22:00 UTC
        // the start string already names the next calendar day, because it is 01:00 in GMT+3.
        val today = Calendar.getInstance()
        today.timeZone = TimeZone.getTimeZone("GMT+3")
        val todayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        todayFormat.timeZone = today.timeZone
        startDate = todayFormat.format(today.time) + " 00:00:00"
        loadStatements(startDate, "")
    }

    /**
     * Current rows are cleared first so that stale entries from the previous period are not shown
     * while the new range loads.
     */
    override fun onPeriodSelected(position: Int) {
        binding.container.visibility = View.GONE
        binding.searchView.setQuery("", false)

        val hists = emptyList<Any>()

        adapter.allHistories.clear()
        adapter.allHistories.addAll(hists)
        adapter.notifyDataSetChanged()

        // Positions 1 and 2 go back 7 and 30 days from now in the device zone. Position 3 only
        // reveals the custom-date container and loads nothing, and position 4 starts from
        // 2000-01-01 00:00:00. Every load passes an empty end, which loadStatements turns into its
        // far-future end.
        when (position) {
            0 -> {
                val today = Calendar.getInstance()
                today.timeZone = TimeZone.getTimeZone("GMT+3")
                val todayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                todayFormat.timeZone = today.timeZone
                startDate = todayFormat.format(today.time) + " 00:00:00"
                loadStatements(startDate, "")
            }
            1 -> {
                val last7days = Calendar.getInstance()
                last7days.add(Calendar.DAY_OF_MONTH, -7)
                startDate = dateFormat.format(last7days.time) + " 00:00:00"
                loadStatements(startDate, "")
            }
            2 -> {
                val last30days = Calendar.getInstance()
                last30days.add(Calendar.DAY_OF_MONTH, -30)
                startDate = dateFormat.format(last30days.time) + " 00:00:00"
                loadStatements(startDate, "")
            }
            3 -> binding.container.visibility = View.VISIBLE
            4 -> loadStatements("2000-01-01 00:00:00", "")
        }
    }

    /**
     * Submits the custom range. An empty endDate becomes the far-future end; otherwise it is
     * trimmed of spaces and control characters. Without a start date an alert is shown and nothing
     * loads.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bOK -> {
                var end = endDate.trim { it <= ' ' }
                if (endDate.isEmpty()) end = "9999-12-31 23:59:59"
                if (startDate.isEmpty()) {
                    val alertDialog = AlertDialog.Builder(activity)
                    alertDialog.setTitle(AppContext.instance.alertTitle)
                    alertDialog.setMessage("Please input the start and end date.")
                    alertDialog.setNegativeButton(getString(R.string.btn_ok), null)
                    alertDialog.show()
                } else loadStatements(startDate.trim { it <= ' ' }, end)
            }
        }
    }

    override fun onFilterSelected(position: Int, filter: String?) {
        // Selections are only accepted while the latest dialog is still open; otherwise the
        // selection is ignored before dismissing or filtering anything.
        if (!statementFilterDialog.isShowing) return
        statementFilterDialog.dismiss()
        // Position 0 clears the filter, so every currency is shown; any other position filters by
        // the given name.
        currencyFilter = if (position != 0) filter else null
        applyFilterAndSort()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_gold, container, false)
        // Views are looked up in order; the first one that is missing gets reported
        var missingId = R.id.bOK
        // return@run leaves only this block and falls through to the throw below. The return at
        // its end leaves onCreateView itself, so the throw is reached only when a lookup fails.
        run {
            val signUpContainer = ViewBindings.findChildViewById<View>(rootView, R.id.bOK) as TextView? ?: return@run
            missingId = R.id.etEndDate
            val endDate = ViewBindings.findChildViewById<View>(rootView, R.id.etEndDate) as EditText? ?: return@run
            missingId = R.id.etStartDate
            val startDate = ViewBindings.findChildViewById<View>(rootView, R.id.etStartDate) as EditText? ?: return@run
            missingId = R.id.header_ask
            ViewBindings.findChildViewById<View>(rootView, R.id.header_ask) as TextView? ?: return@run
            missingId = R.id.header_bid
            ViewBindings.findChildViewById<View>(rootView, R.id.header_bid) as TextView? ?: return@run
            missingId = R.id.header_dollar
            ViewBindings.findChildViewById<View>(rootView, R.id.header_dollar) as ConstraintLayout? ?: return@run
            missingId = R.id.header_script
            ViewBindings.findChildViewById<View>(rootView, R.id.header_script) as TextView? ?: return@run
            missingId = R.id.ll_customDay
            val firstRowText = ViewBindings.findChildViewById<View>(rootView, R.id.ll_customDay) as LinearLayout? ?: return@run
            missingId = R.id.progressBar
            val lastRowText = ViewBindings.findChildViewById<View>(rootView, R.id.progressBar) as ProgressBar? ?: return@run
            missingId = R.id.rv_history
            val holidayTitle = ViewBindings.findChildViewById<View>(rootView, R.id.rv_history) as RecyclerView? ?: return@run
            missingId = R.id.search_dollar
            val holidayInfo = ViewBindings.findChildViewById<View>(rootView, R.id.search_dollar) as SearchView? ?: return@run
            missingId = R.id.tab_period
            val createAppointmentEditText = ViewBindings.findChildViewById<View>(rootView, R.id.tab_period) as NavigationTabStrip? ?: return@run
            missingId = R.id.tv_separator
            ViewBindings.findChildViewById<View>(rootView, R.id.tv_separator) as TextView? ?: return@run
            // Views that are found only to check they exist are not passed on; the binding
            // receives the root and eight views in this order.
            binding = SearchTabBinding(
                rootView as ConstraintLayout, signUpContainer, endDate, startDate,
                firstRowText, lastRowText, holidayTitle, holidayInfo, createAppointmentEditText
            )
            return rootView
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hidden, the custom-date container, the period tab and the search query are reset,
        // so the fragment shows the first period when it returns.
        if(hidden) {
            binding.container.visibility = View.GONE
            binding.tabStrip.setTabIndex(0, false)
            binding.searchView.setQuery("", false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause selects the first period again.
        binding.tabStrip.setTabIndex(0, true)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard(ATraderApp.appContext, binding.searchView)
    }

    fun showStatementFilterDialog() {
        // A new dialog and adapter are built on every call and stored in fields, replacing the
        // earlier ones.
        statementFilterDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val filterRoot = layoutInflater.inflate(R.layout.dialog_statement_filter, null, false)
        val filterBinding = DialogBinding(
            filterRoot, filterRoot.requireViewById(R.id.tv_filter_title), filterRoot.requireViewById(R.id.rv_filter),
            filterRoot.requireViewById(R.id.cl_filter_container), 0
        )
        statementFilterDialog.setContentView(filterBinding.root as ConstraintLayout)
        (filterBinding.secondary as TextView).text = getString(R.string.base_script)
        // The adapter receives filterOptions itself, with this fragment as the listener for its
        // selections.
        filterAdapter = ClickHolder(filterOptions, this)
        (filterBinding.tertiary as RecyclerView).let { recyclerView ->
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = filterAdapter
            recyclerView.itemAnimator = null
            val dividerItemDecoration = DividerItemDecoration(recyclerView.context, 1)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        // The dialog background follows the app's dark-mode flag.
        if (ATraderApp.isDarkModeEnabled) (filterBinding.quaternary as ConstraintLayout).setBackgroundResource(R.drawable.popup_rounded_bg_night)
        else (filterBinding.quaternary as ConstraintLayout).setBackgroundResource(R.drawable.popup_rounded_bg)
        statementFilterDialog.show()
        filterAdapter.notifyDataSetChanged()
    }

    fun loadStatements(from: String, to: String) {
        val utcDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        utcDate.timeZone = TimeZone.getTimeZone("GMT+3")
        // An empty end becomes the far-future value, and that value is stored in endDate, so after
        // a preset period endDate is no longer empty.
        val endDateStr = if (to.isNotEmpty()) to else "9999-12-31 23:59:59"
        endDate = endDateStr
        // Loading is posted as true before the request starts; the result is delivered to the view
        // model through the callback adapter.
        viewModel.isLoading.postValue(true)
        HistoryCache.loadHistories(from, endDateStr, MultiCallbackAdapter(viewModel,10))
    }
    fun onPeriodClicked(position: Int) {
        // Position 3 starts a new custom range: both dates are cleared, then a dialog lets the
        // user pick each end. Every other position is handled directly by onPeriodSelected.
        if (position == 3) {
            startDate = ""
            endDate = ""
            val bindingDialog = DateRangeDialogBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(requireContext()).setView(bindingDialog.root).show()
            bindingDialog.startDateField.setOnClickListener(
                ClickDispatcher(16, this, DatePickerListener(this, bindingDialog, 0))
            )
            bindingDialog.endDateField.setOnClickListener(
                ClickDispatcher(17, this, DatePickerListener(this, bindingDialog, 1))
            )
            bindingDialog.okButton.setOnClickListener( ClickDispatcher(18, this, dialog) )
        }
        else onPeriodSelected(position)
    }

    fun updateEndDateLabel() {
        val utcDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // Keeps the picked day but sets the time to 23:59:59, so the range includes the whole day.
        // endDate gets the full timestamp while the field shows only the day, and both formatters
        // use the device zone.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
        endDate = utcDate.format(calendar.time)
        binding.searchEditText.setText(dateFormat.format(calendar.time))
    }
    fun updateStartDateLabel() {
        val utcDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // Sets the picked day to midnight, so the range starts at the first second of that day;
        // startDate gets the full timestamp while the field shows only the day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        startDate = utcDate.format(calendar.time)
        binding.filterEditText.setText(dateFormat.format(calendar.time))
    }

    fun applyFilterAndSort() {
        // With a filter set, only exact currencyName matches remain; with none, the whole
        // histories list is used.
        val filteredList = currencyFilter?.let {
            histories.filter { it.currencyName == currencyFilter }
        } ?: histories

        // The stored "isSortByName" preference, which defaults to false, picks one of two
        // comparators. sortedWith returns a new list, so histories keeps its order. If the filter
        // matches nothing, the adapter ends up empty.
        val sortedList = if (AppUtils.getPrefs().pull("isSortByName", false)) {
            filteredList.sortedWith(ItemComparator(28))
        } else {
            filteredList.sortedWith(ItemComparator(29))
        }
        adapter.allHistories.clear()
        adapter.allHistories.addAll(sortedList)
        adapter.notifyDataSetChanged()
    }


    override fun getScreenId(): Long = FragmentIds.METAL_STATEMENT
}
