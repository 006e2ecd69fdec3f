/*
 * Lists history records for a chosen period, fetched through HistoryCache into DollarViewModel and
 * sorted before display. A period choice from the tab callback, the custom-range dialog or the OK
 * click sets startDate and endDate, and loadHistory passes them on. When the view model's history
 * LiveData fires, the records are copied into allRecords, sorted by applySort and written into the
 * adapter's allHistories. The search box then narrows the adapter's visibleHistories by currency
 * name without reloading. onCreateView must run first, since every other method reads binding, and
 * startDate, endDate and calendar are shared state whose values depend on the order of these
 * calls.
 */
package unnamed

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.view.custom.NavigationTabStrip
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DollarStatementFragment : BaseFragment(), TabSelectListener, View.OnClickListener, FilterSelectListener {
    private lateinit var viewModel: DollarViewModel
    private lateinit var binding: SearchTabBinding
    private lateinit var adapter: HistoryAdapter
    /**
     * Day-only pattern in the device's default time zone. It is used for the text shown in date
     * fields and for the 7- and 30-day starts.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * Shared seed for every date picker. Only showDatePicker's callback and the
     * setStart/EndDateToday methods change it, so a picked day becomes the next picker's starting
     * day.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" strings, and empty means not chosen yet. loadHistory
     * overwrites endDate on every load.
     */
    var startDate = ""
    var endDate = ""

    /**
     * Last list received from the view model, unsorted; applySort reads it each time the sort is
     * redone.
     */
    private val allRecords = ArrayList<Any>()
    private val pendingRecords = ArrayList<Any>()

    override fun onPeriodSelected(period: Int) { // 0 - Today 1 - 7 Days 2 - 30 Days 3 - Custom Day 4 - From Beginning
        // Hides the custom-range row, clears the search query and empties the shown list before
        // any load, so old records are not shown while the new request runs.
        binding.container.visibility = View.GONE
        binding.searchView.setQuery("", false)
        val items = adapter.allHistories
        items.clear()
        items.addAll(emptyList<Any>())
        adapter.notifyDataSetChanged()
        when (period) {
            0 -> { // 今日
                val cal = Calendar.getInstance()
                // The day is taken in GMT+3, so it can differ from the device's local day. For
                // example, at 22:30 UTC the formatted date is already the next day, and startDate
                // becomes that day plus " 00:00:00".
                cal.setTimeZone(TimeZone.getTimeZone("GMT+3"))
                val todayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                todayFormat.timeZone = cal.timeZone
                startDate = todayFormat.format(cal.getTime()) + " 00:00:00"
                loadHistory(startDate, "")
            }

            1 -> { // Last 7 days
                val cal = Calendar.getInstance()
                // Seven days back from now, in the device's zone, pinned to midnight. The empty
                // end makes loadHistory use its far-future upper bound.
                cal.add(Calendar.DAY_OF_MONTH, -7)
                startDate = dateFormat.format(cal.getTime()) + " 00:00:00"
                loadHistory(startDate, "")
            }

            2 -> { // 30天前
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_MONTH, -30)
                startDate = dateFormat.format(cal.getTime()) + " 00:00:00"
                loadHistory(startDate, "")
            }

            3 -> { // Custom
                // The custom case starts no load here. It only shows the range row and copies any
                // typed dates; the request is sent later by onClick on bOK.
                binding.container.visibility = View.VISIBLE
                // The fields hold day-only text, so a time is appended: start at 00:00:00, end at
                // 23:59:59. An empty field leaves the value set earlier, for example by the range
                // dialog.
                if (binding.filterEditText.text.length > 0) startDate =
                    binding.filterEditText.text.toString() + " 00:00:00"
                if (binding.searchEditText.text.length > 0) endDate =
                    binding.searchEditText.text.toString() + " 23:59:59"
            }

            4 -> { // 全部
                // Fixed early lower bound with an open end, so every stored record falls in range.
                loadHistory("2000-01-01 00:00:00", "")
            }
        }
    }

    override fun onFilterSelected(filterType: Int, value: String?) {
        throw UninitializedPropertyAccessException("lateinit property mFilterDialog has not been initialized")
    }

    override fun onClick(v: View?) {
        // Only the bOK view starts a load; clicks from other views are ignored.
        if (v?.id == R.id.bOK) {
            var rangeEnd = endDate.trim { it <= ' ' }
            // The empty check uses the untrimmed endDate, and an empty end becomes the open upper
            // bound. Since loadHistory always leaves endDate non-empty, this branch applies only
            // after onTabSelected(3) has cleared it.
            if (endDate.length == 0) rangeEnd = "9999-12-31 23:59:59"
            // Without a start date, the user gets an alert and no request is made.
            if (startDate.length == 0) {
                val alert: AlertDialog.Builder =
                    AlertDialog.Builder(activity)
                alert.setTitle(AppSession.getInstance().alertTitle)
                alert.setMessage("Please input the start and end date.")
                alert.setNegativeButton(getString(R.string.btn_ok), null)
                alert.show()
                return
            }
            loadHistory(startDate.trim { it <= ' ' }, rangeEnd)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dollar_fragment, container, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.bOK
        // missingId is set before each lookup, so when a lookup returns null the exception names
        // the first absent view.
        val bSubmit = ViewBindings.findChildViewById<View>(view, R.id.bOK) as TextView?
        if (bSubmit != null) {
            missingId = R.id.etEndDate
            val etEndDate = ViewBindings.findChildViewById<View>(view, R.id.etEndDate) as EditText?
            if (etEndDate != null) {
                missingId = R.id.etStartDate
                val etStartDate = ViewBindings.findChildViewById<View>(view, R.id.etStartDate) as EditText?
                if (etStartDate != null) {
                    missingId = R.id.header_ask
                    // The header views are only checked for presence; they are not passed into the
                    // binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.header_ask) as TextView?) != null) {
                        missingId = R.id.header_bid
                        if ((ViewBindings.findChildViewById<View>(view, R.id.header_bid) as TextView?) != null) {
                            missingId = R.id.header_dollar
                            if ((ViewBindings.findChildViewById<View>(view, R.id.header_dollar) as ConstraintLayout?) != null) {
                                missingId = R.id.header_script
                                if ((ViewBindings.findChildViewById<View>(view, R.id.header_script) as TextView?) != null) {
                                    missingId = R.id.ll_customDay
                                    val customDayLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_customDay) as LinearLayout?
                                    if (customDayLayout != null) {
                                        missingId = R.id.progressBar
                                        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = R.id.rv_history
                                            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_history) as RecyclerView?
                                            if (recyclerView != null) {
                                                missingId = R.id.search_dollar
                                                val searchView = ViewBindings.findChildViewById<View>(view, R.id.search_dollar) as SearchView?
                                                if (searchView != null) {
                                                    missingId = R.id.tab_period
                                                    val tabStrip = ViewBindings.findChildViewById<View>(view, R.id.tab_period) as NavigationTabStrip?
                                                    if (tabStrip != null) {
                                                        missingId = R.id.tv_separator
                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.tv_separator) as TextView?) != null) {
                                                            // Assumes the layout's root is a ConstraintLayout;
                                                            // any other root fails this cast.
                                                            val root = view as ConstraintLayout
                                                            binding = SearchTabBinding(
                                                                root, bSubmit, etEndDate, etStartDate, customDayLayout,
                                                                progressBar, recyclerView, searchView, tabStrip
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On hide, the custom row is closed, the tab strip is moved back to index 0 and the search
        // is cleared; the loaded records stay as they are.
        if (hidden) {
            binding.container.visibility = View.GONE
            binding.tabStrip.setTabIndex(0, false)
            binding.searchView.setQuery("", false)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.tabStrip.setTabIndex(0, true)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard(ATraderApp.appContext, binding.searchView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, or the flag is absent, the fragment counts as standalone
        // and sets its own toolbar title.
        val isEmbedded = arguments?.getBoolean(ARG_EMBEDDED_IN_STATEMENTS, false) == true
        if (!isEmbedded) {
            setToolbarTitle(getString(R.string.dollar_statement))
            getToolbarTitleView()?.text = getString(R.string.dollar_statement)
        }
        // The view model must exist before the observers below and before loadHistory at the end
        // of this method, which reads it.
        viewModel = ViewModelProvider(this).get(DollarViewModel::class.java)
        binding.titleView.setOnClickListener(this)
        adapter = HistoryAdapter(0)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // A blank or whitespace-only query shows allHistories itself. Otherwise a new
                // filtered copy is shown, matched case-insensitively on currencyName. For example,
                // "eur" keeps a record named "EURUSD", but " eur" does not, because the query is
                // not trimmed before contains.
                adapter.visibleHistories =
                    if (s.lowercase(Locale.getDefault()).trim { it <= ' ' }.length == 0)
                        adapter.allHistories
                    else
                        ArrayList(adapter.allHistories.filter { (it as History).currencyName.lowercase().contains(s.lowercase()) })
                adapter.notifyDataSetChanged()
                return true
            }
        })
        binding.filterEditText.setOnClickListener { showDatePicker(true) }
        binding.searchEditText.setOnClickListener { showDatePicker(false) }
        viewModel.loading.observe(getViewLifecycleOwner()) { isLoading ->
            binding.progressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        viewModel.historyReceived.observe(getViewLifecycleOwner()) {
            // Any history callback ends the loading state, whatever it carries.
            viewModel.loading.postValue(false)
            binding.progressBar.visibility = View.GONE
        }
        viewModel.history.observe(getViewLifecycleOwner()) { historyList ->
            allRecords.clear()
            if (historyList != null) allRecords.addAll(historyList)
            applySort()
        }
        // The strip is hidden but still wired to this fragment as its listener.
        binding.tabStrip.setVisibility(View.GONE)
        binding.tabStrip.setOnTabStripSelectedIndexListener(this)
        binding.tabStrip.setTabIndex(0, true)
        val cal = Calendar.getInstance()
        cal.setTimeZone(TimeZone.getTimeZone("GMT+3"))
        val todayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        todayFormat.timeZone = cal.timeZone
        // The first load uses the same GMT+3 "today" start and open end as period 0.
        startDate = todayFormat.format(cal.getTime()) + " 00:00:00"
        loadHistory(startDate, "")
    }

    /**
     * The preference is read on every call, so a change takes effect on the next update. Otherwise
     * records are sorted by date-time, newest first.
     */
    fun applySort() {
        val sortByName = AppUtils.getPrefs().pull("isSortByName", false)
        var sorted = if (sortByName) allRecords.sortedWith(ItemComparator(28)) else allRecords.sortedWith(
            ItemComparator(29)
        )
        // Cleared and refilled in place, so the adapter keeps the same list object, which the
        // search filter also reads.
        val items = adapter.allHistories
        items.clear()
        items.addAll(sorted)
        adapter.notifyDataSetChanged()
    }

    override fun getScreenId(): Long {
        return FragmentIds.DOLLAR_STATEMENT
    }

    fun onTabSelected(tabIndex: Int) { // 0 - Today, 1 - Last 7 days, 2 - Last 30 days, 3 - Custom, 4 - All
        // Only the custom tab opens the range dialog; every other index goes straight to
        // onPeriodSelected.
        if (tabIndex == 3) {
            // Both dates are cleared so that the dialog's OK button waits for fresh picks.
            startDate = ""
            endDate = ""
            val dialogBinding = DateRangeDialogBinding.inflate(
                layoutInflater
            )

            val dialog = AlertDialog.Builder(requireContext())
                .setView(dialogBinding.getRoot())
                .show()

            dialogBinding.startDateField.setOnClickListener(View.OnClickListener {
                // Seeded from the shared calendar, which these dialog pickers never change.
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    requireActivity(),
                    { view: DatePicker?, year1: Int, monthOfYear: Int, dayOfMonth: Int ->
                        val selectedCal = Calendar.getInstance()
                        // The chosen day at 00:00:00 is kept as startDate, while the field shows
                        // only the day.
                        selectedCal.set(year1, monthOfYear, dayOfMonth, 0, 0, 0)
                        startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                            selectedCal.getTime()
                        )
                        dialogBinding.startDateField.setText(
                            dateFormat.format(
                                selectedCal.getTime()
                            )
                        )
                    },
                    year, month, day
                )
                datePickerDialog.show()
            })
            dialogBinding.endDateField.setOnClickListener(View.OnClickListener {
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    (requireActivity()),
                    { view: DatePicker?, year1: Int, monthOfYear: Int, dayOfMonth: Int ->
                        val selectedCal = Calendar.getInstance()
                        // The chosen day at 23:59:59, so the whole end day is inside the range.
                        selectedCal.set(year1, monthOfYear, dayOfMonth, 23, 59, 59)
                        endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                            selectedCal.getTime()
                        )
                        dialogBinding.endDateField.setText(
                            dateFormat.format(
                                selectedCal.getTime()
                            )
                        )
                    },
                    year, month, day
                )
                datePickerDialog.show()
            })
            dialogBinding.okButton.setOnClickListener(View.OnClickListener { view: View? ->
                if (startDate.trim { it <= ' ' }.length == 0 || endDate.trim { it <= ' ' }.length == 0) {
                    return@OnClickListener
                }
                // onPeriodSelected(3) then shows the range row. Any text already in the row's
                // fields replaces the dates picked here.
                onPeriodSelected(tabIndex)
                dialog.dismiss()
            })
        } else {
            onPeriodSelected(tabIndex)
        }
    }

    fun showDatePicker(isStartDate: Boolean) {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { view: DatePicker?, year1: Int, monthOfYear: Int, dayOfMonth: Int ->
                calendar.set(year1, monthOfYear, dayOfMonth)
                if (isStartDate) {
                    setStartDateToday()
                } else {
                    setEndDateToday()
                }
            },
            year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * Despite its name, this uses the day held in calendar, which is today only until a pick
     * changes it. It also moves the calendar itself to 23:59:59.
     */
    fun setEndDateToday() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar.set(year, month, day, 23, 59, 59)
        val datexx: String = sdf.format(calendar.getTime())
        this.endDate = datexx
        val dateString = dateFormat.format(calendar.getTime())
        binding.searchEditText.setText(dateString)
    }

    /**
     * Same as setEndDateToday, but it pins 00:00:00 and writes to startDate and the start field.
     */
    fun setStartDateToday() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar.set(year, month, day, 0, 0, 0)
        val datexx: String = sdf.format(calendar.getTime())
        this.startDate = datexx
        val dateString = dateFormat.format(calendar.getTime())
        binding.filterEditText.setText(dateString)
    }

    fun loadHistory(startDate: String, endDate: String) { // 默认end为空
        val startFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        startFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"))
        // Overwrites the endDate field as well. For example, loadHistory(x, "") leaves endDate as
        // "9999-12-31 23:59:59".
        this.endDate = "9999-12-31 23:59:59"
        if (endDate.length > 0) this.endDate = endDate
        val historyViewModel = viewModel
        // Loading is posted before the request, so the observer shows the spinner until
        // historyReceived fires.
        historyViewModel.loading.postValue(true)
        // The view model hears of the load: history published from HistoryCache on success, loading
        // false and history null on failure.
        HistoryCache.loadHistories(startDate, this.endDate, historyViewModel)
    }

    companion object {
        const val ARG_EMBEDDED_IN_STATEMENTS: String = "ARG_EMBEDDED_IN_STATEMENTS"
    }
}
