/*
 * Drives a RecyclerView of NetDeal rows with swipeable actions, text filtering and DiffUtil
 * updates. deals holds the full list, filteredDeals the rows on screen, and dealsSnapshot copies
 * of the rows last shown, which become the old side of the next diff. filterDeals is the update
 * path: it stops while pendingSymbol is set or a row is busy. Otherwise it rebuilds filteredDeals,
 * diffs it against the snapshot and refreshes deals and the snapshot. It then sends the changes to
 * DealsUpdateListener, keeping the layout manager state across that call. Each row's view type is
 * its cellType ordinal: 0 builds a deal row and 3 a footer.
 */
package unnamed

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.view.widget.SwipeableRowLayout
import com.osensetrader.osensetrader.R

class DealsAdapter(
    val deals: ArrayList<NetDeal>,
    val recyclerView: RecyclerView,
    @JvmField val callBack: NetDealsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Holds copies made with copy(), so later edits to the shown deal objects do not alter the old
     * side of a diff.
     */
    val dealsSnapshot = ArrayList<NetDeal>()
    var savedLayoutState: Parcelable? = null
    @JvmField
    var pendingSymbol: String? = null

    /**
     * Matched case-insensitively against symbolName; the empty default matches every deal whose
     * symbolName is not null.
     */
    var filterText: String = ""
    /**
     * Starts as the very same list as deals; filterDeals gives it its own list the first time it
     * runs.
     */
    var filteredDeals: ArrayList<NetDeal> = deals

    init {
        deals.forEach { dealsSnapshot.add(it.copy()) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is NetDealViewHolder -> {
                val item = filteredDeals[position]
                holder.bind(item)
            }
            is FooterViewHolder -> {
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With payloads the whole deal row is bound again and a footer is left as it is; without
        // them, super passes the call on to the two-argument onBindViewHolder.
        if (payloads.isNotEmpty()) {
            if (holder is NetDealViewHolder) {
                val item = filteredDeals[position]
                holder.bind(item)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Joins symbolId, type and amount with underscores, so symbolId 12, type 0 and amount 2.5 give
     * "12_0_2.5". Deals that agree on all three share one key.
     */
    fun makeDealKey(deal: NetDeal): String {
        return "${deal.symbolId}_${deal.type}_${deal.amount}"
    }

    /**
     * Looks only at rows now attached to the RecyclerView; rows scrolled off and recycled are
     * closed in onViewRecycled.
     */
    fun closeOpenRowsExcept(openRow: SwipeableRowLayout?) {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val swipeableRow = child.findViewById<SwipeableRowLayout>(R.id.swipe_row)
            if (swipeableRow != null && swipeableRow != openRow && swipeableRow.isOpen) {
                swipeableRow.animateClose(false)
            }
        }
    }

    /**
     * Tests isBusy rather than isOpen, so any attached row in that state stops filterDeals.
     */
    fun hasSwipedRow(): Boolean {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val swipeableRow = child.findViewById<SwipeableRowLayout>(R.id.swipe_row)
            if (swipeableRow?.isBusy() == true) return true
        }
        return false
    }

    fun filterDeals(netDeals: List<NetDeal>) {
        // Don't rebuild while a symbol is pending or a row is swiped
        if (pendingSymbol != null || hasSwipedRow()) return

        // The identity check matters: while filteredDeals is still deals, clearing it would also
        // empty deals before the diff.
        if (filteredDeals === deals) filteredDeals = ArrayList()
        filteredDeals.clear()

        // For example, filterText "eur" matches symbolName "EURUSD", while a deal with a null
        // symbolName never matches.
        filteredDeals.addAll(netDeals.filter {
            it.symbolName?.lowercase()?.contains(filterText.lowercase()) == true
        })

        // The diff runs before the snapshot is replaced, so old is the rows last shown and new is
        // the filtered result.
        val diffResult = DiffUtil.calculateDiff(
            DealsDiffCallback(dealsSnapshot, filteredDeals)
        )

        deals.clear()
        dealsSnapshot.clear()

        // deals gets the full unfiltered list, but the snapshot gets only the filtered rows, which
        // are the ones on screen.
        deals.addAll(netDeals)
        filteredDeals.forEach { dealsSnapshot.add(it.copy()) }

        // The layout manager state is saved before the updates are sent and restored after them,
        // to keep the scroll position through the change.
        savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState()
        diffResult.dispatchUpdatesTo(DealsUpdateListener(this))
        recyclerView.layoutManager?.onRestoreInstanceState(savedLayoutState)
    }

    override fun getFilter(): Filter {
        return ListFilter(this, 11)
    }

    override fun getItemCount(): Int = filteredDeals.size

    /**
     * onCreateViewHolder accepts only the ordinals 0 and 3; any other cellType ends in
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return filteredDeals[position].cellType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.net_deal_item, parent, false)
                // Id of the first required child view that is missing
                val missingId = run {
                    val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as Button?
                        ?: return@run R.id.btnClose
                    ViewBindings.findChildViewById<View>(view, R.id.center_guideline) as Guideline?
                        ?: return@run R.id.center_guideline
                    ViewBindings.findChildViewById<View>(view, R.id.cl_parent) as ConstraintLayout?
                        ?: return@run R.id.cl_parent
                    val labelComm = ViewBindings.findChildViewById<View>(view, R.id.label_comm) as TextView?
                        ?: return@run R.id.label_comm
                    ViewBindings.findChildViewById<View>(view, R.id.label_nh) as TextView?
                        ?: return@run R.id.label_nh
                    val layoutBottom = ViewBindings.findChildViewById<View>(view, R.id.layout_bottom) as ConstraintLayout?
                        ?: return@run R.id.layout_bottom
                    ViewBindings.findChildViewById<View>(view, R.id.layout_main) as ConstraintLayout?
                        ?: return@run R.id.layout_main
                    ViewBindings.findChildViewById<View>(view, R.id.llActions) as LinearLayout?
                        ?: return@run R.id.llActions
                    // The inflated root must be a SwipeableRowLayout, and that same object serves
                    // as both binding.root and binding.swipeRow.
                    val swipeRow = view as SwipeableRowLayout
                    val tvCommission = ViewBindings.findChildViewById<View>(view, R.id.tv_commission) as TextView?
                        ?: return@run R.id.tv_commission
                    val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                        ?: return@run R.id.tv_name
                    val tvNh = ViewBindings.findChildViewById<View>(view, R.id.tv_nh) as TextView?
                        ?: return@run R.id.tv_nh
                    val tvPl = ViewBindings.findChildViewById<View>(view, R.id.tv_pl) as TextView?
                        ?: return@run R.id.tv_pl
                    val tvPrice = ViewBindings.findChildViewById<View>(view, R.id.tv_price) as TextView?
                        ?: return@run R.id.tv_price
                    ViewBindings.findChildViewById<View>(view, R.id.tv_typeAmount) as TextView?
                        ?: return@run R.id.tv_typeAmount
                    ViewBindings.findChildViewById<View>(view, R.id.v_divider)
                        ?: return@run R.id.v_divider
                    // Only some of the views found are kept in the binding; the rest are checked
                    // only for presence.
                    val binding = NetDealItemBinding()
                    binding.root = swipeRow
                    binding.btnClose = btnClose
                    binding.labelComm = labelComm
                    binding.layoutBottom = layoutBottom
                    binding.swipeRow = swipeRow
                    binding.tvCommission = tvCommission
                    binding.tvName = tvName
                    binding.tvNh = tvNh
                    binding.tvPl = tvPl
                    binding.tvPrice = tvPrice
                    return NetDealViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Footer holders get no data in onBindViewHolder.
                FooterViewHolder(binding.root)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is NetDealViewHolder) {
            // A recycled row is closed with animateClose(false) if it is open and reset otherwise,
            // so a reused holder does not carry a swiped state into another deal.
            val swipeableRowLayout = holder.binding.swipeRow as SwipeableRowLayout
            if (swipeableRowLayout.isOpen) {
                swipeableRowLayout.animateClose(false)
            } else {
                swipeableRowLayout.reset()
            }
        }
        super.onViewRecycled(holder)
    }
}
