/*
 * Shows the user's positions and orders in a searchable list with sticky headers and runs bulk
 * trade actions on them. The list stays current through the view model's deal list and through
 * price ticks. onCreateView builds the binding by hand and must run before onActivityCreated,
 * which wires the list, the search box and the deal observer. The bulk actions share the
 * openPositions and orders lists: closePositions, duplicatePositions and submitHedgeCheck first
 * replace openPositions with the given trades, then build one form per trade and hand the forms to
 * TradeManager or the API with a callback holding this fragment. The companion holds stateless
 * helpers for building forms, converting amounts, filtering positions and waiting for branch data.
 */
package com.lanredor.arktrader.view.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.ActionType
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.GenericPolicy
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.adapter.DealsAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.osensetrader.osensetrader.R

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AccountObservable
import unnamed.ActionSheetItem
import unnamed.AmountUnitRepository
import unnamed.ApiClient
import unnamed.HedgeCloseAction
import unnamed.AppUtils
import unnamed.AppStateKt
import unnamed.BranchRepository
import unnamed.CancelCallback
import unnamed.CancelEntryCallback
import unnamed.ClientUtils
import unnamed.ClosePositionsCallback
import unnamed.DealsViewModel
import unnamed.FragmentIds
import unnamed.MailsFragmentBinding
import unnamed.PolicyManager
import unnamed.SuccessCallback
import unnamed.TradeManager
import unnamed.VoidAction

class DealsFragment : BaseFragment() {
    /**
     * Working set for the bulk position actions. closePositions, duplicatePositions and
     * submitHedgeCheck replace its contents before closeAllPositions or newMarket reads it.
     */
    val openPositions = ArrayList<Trade>()
    /**
     * Orders that cancelOrders sends for cancellation. Each order's orderType decides which of the
     * two cancel routes it takes.
     */
    val orders = ArrayList<Trade>()

    lateinit var viewModel: DealsViewModel
    /**
     * Set in onCreateView, which runs before onActivityCreated reads it.
     */
    lateinit var binding: MailsFragmentBinding
    lateinit var mAdapter: DealsAdapter
    var pendingRefresh = false

    /** Each tick of the price feed binds the rows again, so their profit follows the prices. */
    private val tickObserver = java.util.Observer { _, _ ->
        if (view != null && this::mAdapter.isInitialized) mAdapter.notifyDataSetChanged()
    }

    /**
     * Relies on the binding made in onCreateView. The adapter is created here, so the tick
     * observer and onResume check mAdapter.isInitialized before using it.
     */
    override fun onActivityCreated(b: Bundle?) {

        super.onActivityCreated(b)
        viewModel = ViewModelProvider(this).get(DealsViewModel::class.java)
        mAdapter = DealsAdapter(binding.rvDeals, this, this, this)
        binding.rvDeals.viewTreeObserver.addOnGlobalLayoutListener {
        }
        binding.rvDeals.apply {
            setHasFixedSize(true)
            layoutManager = StickyHeadersLinearLayoutManager<DealsAdapter>(activity)
            adapter = mAdapter
            itemAnimator = null
            setItemViewCacheSize(10)
            val dividerItemDecoration = DividerItemDecoration(binding.rvDeals.context, LinearLayout.VERTICAL)
            addItemDecoration(dividerItemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
        binding.searchDeals.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke re-runs the adapter's filter. A failure there is only printed, and
            // returning false leaves SearchView's own handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                try { mAdapter.filter.filter(newText) } catch (e: Exception) { e.printStackTrace() }
                return false
            }
        })

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A list
        // that arrives while the fragment has no activity is not applied.
        viewModel.dealItems.observe(viewLifecycleOwner, { list: ArrayList<Trade> ->
            if (activity != null) {
                mAdapter.filterTrades(list)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let { setToolbarTitle(it.getString(R.string.deals)) }
        getToolbarTitleView()?.text = activity?.getString(R.string.deals)

        // Views are looked up one by one instead of through a generated binding class, in the
        // order of the nested checks below.
        val inflate = inflater.inflate(R.layout.deals_fragment, container, false)
        // Id of the first required child that is missing, reported below
        var missingId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<View>(inflate, R.id.app_bar_layout) as AppBarLayout? != null) {
            missingId = R.id.collapsing_toolbar
            if (ViewBindings.findChildViewById<View>(inflate, R.id.collapsing_toolbar) as CollapsingToolbarLayout? != null) {
                missingId = R.id.progressBar
                if (ViewBindings.findChildViewById<View>(inflate, R.id.progressBar) as ProgressBar? != null) {
                    missingId = R.id.rv_deals
                    val rvDeals = ViewBindings.findChildViewById<View>(inflate, R.id.rv_deals) as RecyclerView?
                    if (rvDeals != null) {
                        missingId = R.id.search_deals
                        val searchDeals = ViewBindings.findChildViewById<View>(inflate, R.id.search_deals) as SearchView?
                        if (searchDeals != null) {
                            // The root is cast to CoordinatorLayout. The binding keeps only the
                            // root, the list and the search box, although the app bar, toolbar and
                            // progress bar must also be present.
                            val root = inflate as CoordinatorLayout
                            binding = MailsFragmentBinding(root, rvDeals, searchDeals)
                            return root
                        }
                    }
                }
            }
        }
        // Example: if the layout has the app bar and the toolbar but no progressBar, missingId
        // ends at R.id.progressBar and the exception names that resource.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Paired with deleteObserver in onPause, so ticks rebind the list only while the fragment
        // is resumed.
        AccountObservable.instance.addObserver(tickObserver)
        hideKeyboard(
            AppUtils.getAppContext(), binding.searchDeals
        )
        // No action is passed. For branch clients this may load the branch list or start the
        // splash flow; for others it does nothing.
        runWhenReady(null)
        // Branch clients also get a full rebind on every resume, once the adapter exists.
        if (ClientUtils.isBranchClient(AppContext.instance)) {
            if (this::mAdapter.isInitialized) {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        // Removed before pausing so the shared observable stops calling into this fragment.
        AccountObservable.instance.deleteObserver(tickObserver)
        super.onPause()
    }

    override fun getScreenId(): Long {
        return FragmentIds.DEALS
    }

    fun closePositions(trades: List<Trade>) {
        openPositions.clear()
        openPositions.addAll(trades)
        closeAllPositions()
    }

    fun cancelOrders() {
        // partition puts orders whose orderType is not 5 in the first list, which is cancelled by
        // id through cancelEntry. Orders of type 5 go in the second list, which is cancelled
        // through TradeManager.cancelSltp. For example, types [2, 5, 3] send the ids of the first
        // and third orders to cancelEntry and the second to cancelSltp.
        val (managedOrders, nonManagedOrders) = orders.partition { it.orderType != 5 }

        val childrenIds = managedOrders.map { it.orderId }
        val parentalOrdersIds = nonManagedOrders.map { it.orderId }

        ATraderApp.getMainActivity().showLoading()

        // Each non-empty group is sent with its own callback. An empty group sends nothing.
        if (childrenIds.isNotEmpty()) {
            ApiClient.api.cancelEntry(DataModel.CancelEntryForm(childrenIds))
                .enqueue(CancelEntryCallback(childrenIds, CancelCallback(this)))
        }
        if (parentalOrdersIds.isNotEmpty()) {
            TradeManager.cancelSltp(parentalOrdersIds, SuccessCallback(this))
        }
    }

    fun closeAllPositions() {
        // Builds one close form per position. The amount is what is still open, converted to units
        // of the symbol's amount unit. The price is the shown bid for posType 1 and the shown ask
        // for posType 2; any other type sends 0.0.
        val marketForms = openPositions.map { t ->
            val script = t.script
            val price = when (t.posType) {
                1 -> script.bidShown
                2 -> script.askShown
                else -> 0.0
            }
            // Only branch clients send the position's trimmed comment; all others send an empty
            // comment.
            DataModel.CloseMarketForm(
                toUnitAmount(t.posAmount - t.posClosedAmount, script),
                price,
                if (ClientUtils.isBranchClient(AppContext.instance)) t.posComment.trim() else "",
                script.serverTime,
                t.ticketID
            )
        }
        ATraderApp.getMainActivity().showLoading()
        AppContext.instance.closingAllPositions = !(openPositions.size > 1)
        // ClosePositionsCallback receives this fragment to report the result.
        TradeManager.closeMarket(marketForms, ClosePositionsCallback(this))
    }

    /** Closes every open sell position against the buy positions of the same symbol, pair by pair. */
    fun closeAllByHedge() {
        HedgeCloseAction(this, 0).invoke()
    }

    fun openTradeScreen(actionType: Int, trade: Trade) {
        val intent = Intent(activity, DoTradeActivity::class.java)
        try {
            // A symbol id of 0 stops here with a toast, and no screen opens.
            if (trade.script.id == 0) {
                Toast.makeText(activity, "You have no privilege on this script", Toast.LENGTH_SHORT).show()
                return
            }
            intent.putExtra("ActionType", actionType)
            intent.putExtra("SL", trade.sl)
            intent.putExtra("TP", trade.tp)
            if (trade.ticketID > 0) { //position flow
                intent.putExtra("TicketId", trade.ticketID)
                intent.putExtra("SymbolId", trade.script.id)
                intent.putExtra("SymbolName", trade.script.name)
                intent.putExtra("BuySell", trade.posType)
                intent.putExtra("posPrice", trade.posPrice)
                // The screen gets the amount still open: for example, 5.0 opened and 2.0 closed
                // sends 3.0.
                intent.putExtra("Amount", trade.posAmount - trade.posClosedAmount)
            } else {                   //order flow
                // Every action on an order gets its symbol and amount (going to market trades them
                // anew); editing it also gets the order's id, side and price.
                intent.putExtra("Amount", trade.orderAmount)
                intent.putExtra("SymbolName", trade.script.name)
                intent.putExtra("SymbolId", trade.script.id)
                if (actionType == ActionType.UPDATE_ENTRY.value || actionType == ActionType.UPDATE_SLTP.value) {
                    val position = TradeManager.findPositionByTicket(trade.posTicketID)
                    intent.putExtra("OrderId", trade.orderId)
                    // For orderType 5, the side comes from the position found by posTicketID and
                    // the order is flagged as managed. For any other type, orderType itself is
                    // sent as BuySell.
                    if (trade.orderType == 5) {
                        intent.putExtra("IsManagedOrder", true)
                        intent.putExtra("BuySell", position!!.posType)
                    } else {
                        intent.putExtra("IsManagedOrder", false)
                        intent.putExtra("BuySell", trade.orderType)
                    }
                    intent.putExtra("OpenPrice", trade.orderPrice)
                }
            }
            // Uses request code 1. Any exception while building the intent or starting the screen
            // is printed, and no screen opens.
            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showConfirmation(message: String?, action: () -> Unit) {
        // Shows nothing when the fragment has no activity. Only Yes runs the action; No just
        // closes the dialog.
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(this.getString(R.string.btn_confirmation))
                .setMessage(message)
                .setPositiveButton(this.getString(R.string.btn_yes)) { _, _ ->
                    action()
                }
                .setNegativeButton(this.getString(R.string.btn_no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    fun duplicatePositions(trade: List<Trade>) {
        openPositions.clear()
        openPositions.addAll(trade)

        // A buy position yields side 1 priced at the shown bid. Any other posType yields side 2 at
        // the shown ask. Every form carries the comment duplicateCheckedPositions and the
        // position's opening amount through buildMarketForm.
        val mfs = openPositions.mapTo(ArrayList<DataModel.MarketForm>()) {
            val (price, side) = when (it.posType) {
                PosType.BUY.value -> it.script.bidShown to 1
                else -> it.script.askShown to 2
            }
            buildMarketForm(it, price, side, "duplicateCheckedPositions" )
        }

        newMarket(mfs)
    }

    fun submitHedgeCheck(trade: List<Trade>) {
        openPositions.clear()
        openPositions.addAll(trade)

        // Mirror of duplicatePositions. A buy position yields side 2 at the shown ask, and any
        // other posType yields side 1 at the shown bid, again at the opening amount.
        val mfs = openPositions.mapTo(ArrayList<DataModel.MarketForm>()) {
            val (price, side) = when (it.posType) {
                PosType.BUY.value -> it.script.askShown to 2
                else -> it.script.bidShown to 1
            }
            buildMarketForm(it, price, side, "hedgeCheckedPositions" )
        }
        Log.e("List", mfs.toString())

        newMarket(mfs)
    }

    fun newMarket(mfs: ArrayList<DataModel.MarketForm>) {
        ATraderApp.getMainActivity().showLoading()
        // The loading indicator is shown before sending. The request starts from a new main-thread
        // scope that is created per call and is not tied to the fragment's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            newMarketTask(mfs, this@DealsFragment)
        }
    }

    /**
     * Builds a bottom sheet in code: a title, then one centred row per visible action, with thin
     * dividers between rows. Tapping a row dismisses the sheet before running that row's action.
     */
    fun showPositionPicker(message: String?, actions: List<ActionSheetItem>) {
        // Adds a line one pixel high and full width, inset by padding at both ends.
        fun LinearLayout.addVerticalDivider(ctx: Context, padding: Int) {
            addView(
                View(ctx).apply {
                    setBackgroundColor(AppUtils.getAppContext().getColor(R.color.GreyCA))
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                ).apply {
                    marginStart = padding
                    marginEnd = padding
                }
            )
        }

        val visibleActions = actions.filter { it.visible }
        // Nothing is shown when the list is empty or every action is hidden.
        if (visibleActions.isEmpty()) return

        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        val ctx = requireContext()

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen._12sdp)
        val titlePadding = resources.getDimensionPixelSize(R.dimen._12sdp)

        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            setBackgroundResource(if (AppUtils.isDarkModeEnabled()) R.drawable.popup_rounded_bg_night else R.drawable.popup_rounded_bg)
        }

        val titleView = TextView(ctx).apply {
            text = message
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            textSize = 24f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(titlePadding, titlePadding, titlePadding, titlePadding)
            setTextColor(if (AppUtils.isDarkModeEnabled()) AppUtils.getAppContext().getColor(R.color.white) else AppUtils.getAppContext().getColor(R.color.black))
        }
        container.addView(titleView)

        visibleActions.forEachIndexed { index, action ->
            val row = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(titlePadding, titlePadding, titlePadding, titlePadding)
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    sheet.dismiss()
                    action.action.invoke()
                }
            }

            val label = TextView(ctx).apply {
                text = action.title
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                textSize = 20f
                setTextColor(if (AppUtils.isDarkModeEnabled()) AppUtils.getAppContext().getColor(R.color.white) else AppUtils.getAppContext().getColor(R.color.black))

            }
            row.addView(label, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))

            container.addView(row)

            // Dividers go only between rows, so three visible actions give two dividers.
            if (index < visibleActions.lastIndex) {
                container.addVerticalDivider(ctx, titlePadding)
            }
        }

        // Wrapped in a ScrollView so a long list of actions can still be scrolled to.
        val scrollView = ScrollView(ctx).apply {
            addView(container)
        }

        sheet.setContentView(scrollView)
        sheet.show()

        // The transparent window background lets the container's rounded drawable set the sheet's
        // visible shape.
        sheet.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /** Sends the market orders; the outcome hides the progress and shows the message. */
        @JvmStatic
        fun newMarketTask(mfs: ArrayList<DataModel.MarketForm>, fragment: DealsFragment) {
            TradeManager.newMarketFromForms(mfs, SuccessCallback(fragment))
        }

        @JvmStatic
        fun isHedgingEnabled(): Boolean {
            // Returns true only for non-branch clients whose account has isPhysicalORBaghdadStyle
            // false, once policies are loaded and the generic policy has enableHedging set. Every
            // other case returns false.
            val app = AppContext.instance
            if (!ClientUtils.isBranchClient(app) && !app.account.isPhysicalORBaghdadStyle) {
                val policy: GenericPolicy? =
                    if (PolicyManager.policies != null) PolicyManager.getGenericPolicy() else null
                if (policy != null && policy.enableHedging) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun buildMarketForm(
            p: Trade,
            price: Double,
            side: Int,
            comment: String
        ): DataModel.MarketForm {
            // Uses the position's opening amount posOpenAmount, not the amount still open, and the
            // symbol's serverTime. The user id is narrowed to Int.
            val time = p.script.serverTime
            val symbolId = p.script.id
            return DataModel.MarketForm(
                price,
                time,
                "",
                p.posOpenAmount,
                comment,
                symbolId,
                side,
                AppContext.instance.userId.toInt(),
                0.0,
                0.0
            )
        }

        @JvmStatic
        fun anyBuy(openPositions: ArrayList<Trade>) =
            openPositions.any { it.posType == PosType.BUY.value }

        @JvmStatic
        fun anySell(openPositions: ArrayList<Trade>) =
            openPositions.any { it.posType == PosType.SELL.value }

        /**
         * All four checks return false for an empty list. A position with pl exactly 0 counts as
         * unprofitable, not as profitable.
         */
        @JvmStatic
        fun anyProfitable(openPositions: ArrayList<Trade>) =
            openPositions.any { it.pl > 0 }

        @JvmStatic
        fun anyUnprofitable(openPositions: ArrayList<Trade>) =
            openPositions.any { it.pl <= 0 }

        @JvmStatic
        fun toUnitAmount(amount: Double, script: Symbol): Double {
            // Divides the amount by the multiplier of the symbol's amount unit. It falls back to 1
            // when the unit has no multiplier, the multiplier does not parse, or it is zero or
            // negative. For example, 250.0 with multiplier 100 gives 2.5000000000, and 1.0 with
            // multiplier 3 gives 0.3333333333.
            val bd = BigDecimal.valueOf(amount)

            var perUnitAmount: BigDecimal =
                AmountUnitRepository.getMultiplier(script.amountUnitId)?.toString()?.toBigDecimalOrNull()
                    ?: BigDecimal.ONE

            if (perUnitAmount <= BigDecimal.ZERO) {
                perUnitAmount = BigDecimal.ONE
            }

            val units = bd.divide(perUnitAmount, 10, RoundingMode.HALF_UP)
            // A zero quotient is written as plain 0. Other values lose their trailing zeros, so
            // 2.5000000000 becomes 2.5, before the text is parsed back to Double, with 0.0 if
            // parsing fails.
            val plain =
                if (units.signum() == 0) BigDecimal.ZERO.toPlainString()
                else units.stripTrailingZeros().toPlainString()

            return plain.toDoubleOrNull() ?: 0.0
        }

        @JvmStatic
        fun collectOpenPositions(): ArrayList<Trade> {
            // Keeps positions that have a ticket, a robo dealer parameter type of null or 0, and
            // some amount still open. For example, a position with 2.0 opened and 2.0 closed is
            // left out. The result is a new list.
            return ArrayList(TradeManager.positions.filter {
                it.ticketID > 0
                        && (it.roboDealerParameterType == null || it.roboDealerParameterType == 0)
                        && it.posAmount - it.posClosedAmount > 0
            })
        }

        @JvmStatic
        fun runWhenReady(r: VoidAction?) {
            val a = AppContext.instance
            // Non-branch clients run r at once. Branch clients whose branches are already loaded
            // start the splash flow and then run r; otherwise r runs in the load callback. A null
            // r leaves only those branch steps.
            when {
                !ClientUtils.isBranchClient(a) -> {r?.invoke()}
                BranchRepository.branches.isNotEmpty() -> {
                    AppStateKt.startSplashFlow()
                    r?.invoke() }
                else -> BranchRepository.load { r?.invoke() }
            }
        }

    }

}
