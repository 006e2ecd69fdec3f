/*
 * Shows trades in a RecyclerView as trade rows, position and order section headers and a footer,
 * picking each row's layout from the item's itemType ordinal. Data enters through filterTrades,
 * which keeps the trades whose script name contains searchQuery, copies spread prices and SL/TP
 * strings onto each kept trade, saves the scroll state and submits the list to an AsyncListDiffer.
 * Every count, view type and bind then reads differ.currentList. Trade rows are swipeable:
 * closeOtherRows and hasOpenRow scan the attached children, and filterTrades drops new lists while
 * any row is open. Two coach-mark targets are built from the first bound row with a positive
 * ticketID; showIntroHeader shows them in sequence, or marks itself pending until a bind creates
 * the first target.
 */
package com.lanredor.arktrader.view.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.DealsItemType
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.widget.SwipeableRowLayout
import com.getkeepsafe.taptargetview.TapTarget
import com.jay.widget.StickyHeaders
import com.osensetrader.osensetrader.R
import unnamed.AppStateHelper
import unnamed.ApiUtils
import unnamed.CommitCallback
import unnamed.DealsHeaderMenuClickListener
import unnamed.DialogBinding
import unnamed.DrawableUtil
import unnamed.FooterBinding
import unnamed.FooterViewHolder
import unnamed.ListFilter
import unnamed.LoginTradeDiffCallback
import unnamed.OrderHeaderViewHolder
import unnamed.PositionHeaderViewHolder
import unnamed.ScrollContainerBinding
import unnamed.ServerRepository
import unnamed.TradeViewHolder
import java.util.ArrayList
import java.util.Locale

/**
 * Implements StickyHeaders, so the sticky-header layout asks isStickyHeader for each position to
 * decide which rows pin to the top.
 */
class DealsAdapter(
    val recyclerView: RecyclerView,
    val itemListener: DealsFragment,
    val headerListener: DealsFragment,
    val selectListener: DealsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, StickyHeaders {
    /**
     * Both targets are created lazily in onBindViewHolder, anchored to the first bound row whose
     * trade has a positive ticketID. The shown code never sets them back to null, so they are
     * built once per adapter.
     */
    var introSwipeTarget: TapTarget? = null
    var introItemTarget: TapTarget? = null

    /** True when the intro was requested before its tap target existed. */
    var swipeIntroPending = false

    /** Set once the intro has been shown, so it isn't shown twice. */
    var swipeIntroShown = false

    /** While set, [filterTrades] ignores new lists. */
    @JvmField
    var pendingText: String? = null

    /** Layout manager state saved before a filtered list is submitted. */
    var savedLayoutState: Parcelable? = null
    /**
     * Holds the list every other method reads. AdapterListUpdateCallback(this) turns each computed
     * diff into notifyItem calls on this adapter, and currentList changes only once a submitted
     * list is committed.
     */
    val differ: AsyncListDiffer<Trade> = run {
        val diffCallback = LoginTradeDiffCallback(1)
        val updateCallback = AdapterListUpdateCallback(this)
        // AsyncDifferConfig's shared background executor for diffing, created on first use.
        @Suppress("UNCHECKED_CAST")
        val config = AsyncDifferConfig.Builder(diffCallback as DiffUtil.ItemCallback<Trade>).build()
        AsyncListDiffer<Trade>(updateCallback, config)
    }
    /**
     * Matched as a case-insensitive substring of the script name. The empty default matches every
     * trade, because any string contains the empty string.
     */
    var searchQuery = ""

    val filteredTrades = ArrayList<Trade>()

    /**
     * Closes every open swipe row except exceptRow. Only children attached to the RecyclerView are
     * scanned; rows scrolled off screen are handled when they are recycled, in onViewRecycled.
     */
    fun closeOtherRows(exceptRow: SwipeableRowLayout) {
        val rv = recyclerView
        val count = rv.childCount
        for (i in 0 until count) {
            // findViewById also checks the child view itself, so the row is found whether
            // swipe_row is the child's own id or a descendant's. Header and footer children
            // without that id give null and are skipped.
            val row = rv.getChildAt(i)
                .findViewById<SwipeableRowLayout>(R.id.swipe_row)
            if (row != null && row !== exceptRow && row.isOpen) {
                row.animateClose(false)
            }
        }
    }

    /**
     * filterTrades returns early when this is true, so lists arriving while a row is swiped open
     * are dropped, not queued. The next call after the row closes is what refreshes the list.
     */
    fun hasOpenRow(): Boolean {
        val rv = recyclerView
        val count = rv.childCount
        for (i in 0 until count) {
            val row = rv.getChildAt(i).findViewById<SwipeableRowLayout>(R.id.swipe_row)
            if (row != null && row.isOpen) return true
        }
        return false
    }

    /** True if the item at [idx] is a section header (position or order group). */
    override fun isStickyHeader(idx: Int): Boolean {
        // An index at or past the current list size returns false instead of throwing, because the
        // sticky-header code may ask about positions from a longer list that has just been
        // replaced.
        if (idx >= differ.currentList.size) return false
        return differ.currentList[idx].itemType == DealsItemType.TYPE_POSITION_HEADER ||
                differ.currentList[idx].itemType == DealsItemType.TYPE_ORDER_HEADER
    }

    val viewTypeCount: Int = 2


    /**
     * Filters [trades] by the search query and submits the result to the differ.
     * Skipped while [pendingText] is set or a row is swiped open.
     */
    @Synchronized
    fun filterTrades(trades: List<Trade>) {
        // A list arriving while pendingText is set is discarded outright; nothing here resubmits
        // it when pendingText is cleared.
        if (pendingText != null) return
        if (hasOpenRow()) return

        val filtered = ArrayList<Trade>()
        for (item in trades) {
            // Both sides are lowercased with Locale.ROOT, so the match does not depend on the
            // device locale. For example, the query "EUR" matches a script named "eurusd".
            if (item.script.name.lowercase(Locale.ROOT)
                    .contains(searchQuery.lowercase(Locale.ROOT))
            ) {
                // These writes change the caller's Trade objects in place before the diff runs, so
                // the diff callback and the binds see the refreshed spread prices and SL/TP
                // strings.
                item.askWithSpread = item.script.askWithSpread
                item.bidWithSpread = item.script.bidWithSpread
                item.strSl = item.getStrSL()
                item.strTp = item.getStrTP()
                filtered.add(item)
            }
        }

        // Save scroll state before submitting.
        savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState()

        // A new ArrayList is built on every call; AsyncListDiffer ignores a submit of the same
        // list instance, so a fresh list always gets diffed. The commit runnable runs after the
        // new list becomes currentList and its changes are dispatched.
        differ.submitList(filtered, CommitCallback(this, 1))
    }

    // ===================================================================================================================================================================================================================================
    // Intro - shown once.
    // ===================================================================================================================================================================================================================================

    /**
     * Shows the row intro unless it was already seen. If its tap target doesn't exist yet,
     * the intro is marked pending and shown once a row creates the target.
     */
    fun showIntroHeader() {
        // Both conditions must hold: the stored flag must be false (an absent key defaults to
        // false), and this adapter must not have shown the intro already.
        if (!ATraderApp.prefs.pull("DEALS_ROW_INTRO_SEEN_V2", false) && !swipeIntroShown) {
            val target = introItemTarget
            // No row has created the target yet, so the request is parked. onBindViewHolder posts
            // a callback when it creates introItemTarget while swipeIntroPending is true.
            if (target == null) {
                swipeIntroPending = true
                return
            }
            swipeIntroPending = false
            swipeIntroShown = true
            // showIntroSwipeAction is passed as the completion, so the swipe coach mark follows
            // the row coach mark.
            ATraderApp.currentActivity.showTapTarget(target, ::showIntroSwipeAction)
        }
    }

    private fun showIntroSwipeAction() {
        // Returns without showing anything if no row has created the swipe target; the empty
        // lambda ends the sequence.
        val target = introSwipeTarget ?: return
        ATraderApp.currentActivity.showTapTarget(target) {}
    }

    // ===================================================================================================================================================================================================================================
    // ViewHolders
    // ====================================================================================================================================================================================================================================

    override fun getItemViewType(position: Int): Int {
        // Returns the enum ordinal, which onCreateViewHolder compares against the same ordinals.
        // Reordering DealsItemType changes these numbers, and any type other than the three named
        // ordinals must equal 3, or creation throws.
        return differ.currentList[position].itemType.ordinal
    }

    /**
     * Inflates the layout for the view type and checks that its required children exist. When one
     * is missing, it throws a NullPointerException naming the first missing id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val TYPE_ITEM = DealsItemType.TYPE_ITEM
        if (viewType == TYPE_ITEM.ordinal) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.position_item, parent, false)
            // Id of the first required child that is missing from the layout.
            var missingId = R.id.btnArchive
            run {
                ViewBindings.findChildViewById<Button>(root, R.id.btnArchive) ?: return@run
                missingId = R.id.btnClose
                val btnClose = ViewBindings.findChildViewById<Button>(root, R.id.btnClose) ?: return@run
                missingId = R.id.btnDeliver
                val btnDeliver = ViewBindings.findChildViewById<Button>(root, R.id.btnDeliver) ?: return@run
                missingId = R.id.cb_position
                val cbPosition =
                    ViewBindings.findChildViewById<AppCompatCheckBox>(root, R.id.cb_position) ?: return@run
                missingId = R.id.center_guideline
                val centerGuideline =
                    ViewBindings.findChildViewById<Guideline>(root, R.id.center_guideline) ?: return@run
                missingId = R.id.cl_parent
                ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_parent) ?: return@run
                missingId = R.id.cl_time
                ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_time) ?: return@run
                missingId = R.id.label_comm
                val labelComm = ViewBindings.findChildViewById<TextView>(root, R.id.label_comm) ?: return@run
                missingId = R.id.label_sl
                val labelSl = ViewBindings.findChildViewById<TextView>(root, R.id.label_sl) ?: return@run
                missingId = R.id.label_ticket
                val labelTicket = ViewBindings.findChildViewById<TextView>(root, R.id.label_ticket) ?: return@run
                missingId = R.id.label_tp
                val labelTp = ViewBindings.findChildViewById<TextView>(root, R.id.label_tp) ?: return@run
                missingId = R.id.layout_bottom
                val layoutBottom =
                    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_bottom) ?: return@run
                missingId = R.id.layout_main
                ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_main) ?: return@run
                missingId = R.id.llActions
                ViewBindings.findChildViewById<LinearLayout>(root, R.id.llActions) ?: return@run
                // The inflated root must itself be a SwipeableRowLayout, or this cast throws
                // ClassCastException. It is passed twice to ScrollContainerBinding, in the first
                // and eleventh slots.
                val swipeRow = root as SwipeableRowLayout
                missingId = R.id.tv_comment
                val tvComment = ViewBindings.findChildViewById<TextView>(root, R.id.tv_comment) ?: return@run
                missingId = R.id.tv_commission
                val tvCommission = ViewBindings.findChildViewById<TextView>(root, R.id.tv_commission) ?: return@run
                missingId = R.id.tv_expiry
                val tvExpiry = ViewBindings.findChildViewById<TextView>(root, R.id.tv_expiry) ?: return@run
                missingId = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(root, R.id.tv_name) ?: return@run
                missingId = R.id.tv_pl
                val tvPl = ViewBindings.findChildViewById<TextView>(root, R.id.tv_pl) ?: return@run
                missingId = R.id.tv_price
                val tvPrice = ViewBindings.findChildViewById<TextView>(root, R.id.tv_price) ?: return@run
                missingId = R.id.tv_sl
                val tvSl = ViewBindings.findChildViewById<TextView>(root, R.id.tv_sl) ?: return@run
                missingId = R.id.tv_ticket
                val tvTicket = ViewBindings.findChildViewById<TextView>(root, R.id.tv_ticket) ?: return@run
                missingId = R.id.tv_time
                val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_time) ?: return@run
                missingId = R.id.tv_tp
                val tvTp = ViewBindings.findChildViewById<TextView>(root, R.id.tv_tp) ?: return@run
                missingId = R.id.tv_typeAmount
                ViewBindings.findChildViewById<TextView>(root, R.id.tv_typeAmount) ?: return@run
                missingId = R.id.v_divider
                ViewBindings.findChildViewById<View>(root, R.id.v_divider) ?: return@run
                val binding = ScrollContainerBinding(
                    swipeRow, btnClose, btnDeliver, cbPosition,
                    centerGuideline, labelComm, labelSl, labelTicket, labelTp,
                    layoutBottom, swipeRow, tvComment, tvCommission, tvExpiry,
                    tvName, tvPl, tvPrice, tvSl, tvTicket,
                    tvTime, tvTp
                )
                // This return is inside an inline run lambda, so it returns from
                // onCreateViewHolder itself; the code after the block runs only when a lookup
                // failed.
                return TradeViewHolder(this, binding)
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Starts as tv_select because no branch below assigns it. When the menu button, tv_close
        // and the position or order view all exist but tv_select is missing, this initial value is
        // the id reported.
        var missingId = R.id.tv_select
        if (viewType == DealsItemType.TYPE_POSITION_HEADER.ordinal) {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.position_header_item, parent, false)
            val btnHeaderMenu = ViewBindings.findChildViewById<ImageButton>(root, R.id.btn_header_menu)
            if (btnHeaderMenu != null) {
                val layout = root as ConstraintLayout
                // tv_close is only checked for presence here; the position header holder keeps the
                // layout, menu button and tv_position, while onBindViewHolder reads secondary as
                // the close TextView.
                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_close) != null) {
                    val tvPosition = ViewBindings.findChildViewById<TextView>(root, R.id.tv_position)
                    if (tvPosition != null) {
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_select) != null) {
                            return PositionHeaderViewHolder(AppStateHelper(layout, btnHeaderMenu, tvPosition, 2))
                        }
                    } else {
                        missingId = R.id.tv_position
                    }
                } else {
                    missingId = R.id.tv_close
                }
            } else {
                missingId = R.id.btn_header_menu
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        if (viewType == DealsItemType.TYPE_ORDER_HEADER.ordinal) {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.order_header_item, parent, false)
            val btnHeaderMenu = ViewBindings.findChildViewById<ImageButton>(root, R.id.btn_header_menu)
            if (btnHeaderMenu != null) {
                val layout = root as ConstraintLayout
                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_close) != null) {
                    val tvOrder = ViewBindings.findChildViewById<TextView>(root, R.id.tv_order)
                    if (tvOrder != null) {
                        val tvSelect = ViewBindings.findChildViewById<TextView>(root, R.id.tv_select)
                        if (tvSelect != null) {
                            // Unlike the position header, this holder also keeps tvSelect, which
                            // onBindViewHolder uses for the select-all label.
                            return OrderHeaderViewHolder(DialogBinding(layout, btnHeaderMenu, tvOrder, tvSelect, 26))
                        }
                    } else {
                        missingId = R.id.tv_order
                    }
                } else {
                    missingId = R.id.tv_close
                }
            } else {
                missingId = R.id.btn_header_menu
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only after the three named types fail to match, so any unknown type other than 3
        // fails here instead of inflating a footer.
        if (viewType != 3) {
            throw IllegalArgumentException("Invalid view type")
        }
        val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FooterViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TradeViewHolder) {
            val tradeHolder: TradeViewHolder = viewHolder
            val item = differ.currentList[position]
            tradeHolder.bind(item)
            // Only rows whose trade has a positive ticketID (the same test tradeKey uses to key
            // positions) can anchor the intro targets.
            if (differ.currentList[position].ticketID > 0) {
                // True only when this bind created the row intro target.
                var itemTargetCreated = true
                val rowForIntro = tradeHolder.binding.root as SwipeableRowLayout
                if (introItemTarget == null) {
                    ATraderApp.currentActivity
                    introItemTarget = BaseActivity.createTapTarget(
                        rowForIntro,
                        ATraderApp.instance.getString(R.string.deals_item_intro_Tittle),
                        ATraderApp.instance.getString(R.string.deals_item_intro_Description)
                    )
                } else {
                    itemTargetCreated = false
                }
                if (introSwipeTarget == null) {
                    // Second coach mark, anchored to the same row.
                    ATraderApp.currentActivity
                    introSwipeTarget = BaseActivity.createTapTarget(
                        rowForIntro,
                        ATraderApp.instance.getString(R.string.deals_swipe_intro_Tittle),
                        ATraderApp.instance.getString(R.string.deals_swipe_intro_Description)
                    )
                }
                // The intro was requested before its target existed: show it once the row is laid out.
                if (itemTargetCreated && swipeIntroPending) {
                    rowForIntro.post(CommitCallback(this, 0))
                }
            }
        } else if (viewHolder is PositionHeaderViewHolder) {
            val currentItem: Trade = differ.currentList[position]
            val headerHolder: PositionHeaderViewHolder = viewHolder
            val root = headerHolder.binding.primary as ConstraintLayout
            val tvClose = headerHolder.binding.secondary as TextView
            val ivMenu: View = headerHolder.binding.tertiary as ImageButton
            DrawableUtil.styleHeader(root, tvClose, ivMenu)

            // Whether the session counts as demo changes which header menu options justify showing
            // the menu button.
            val username = AppContext.AppSession
            val isDemo = ApiUtils.isDemo(username)

            // The menu shows if the server enables close items, or, for non-demo sessions only, if
            // it enables hedge or duplicate items. For example, a demo session on a server with
            // only showHedgeItems set gets View.GONE.
            ivMenu.visibility =
                if (ServerRepository.currentServer.showCloseItems || (!isDemo && (ServerRepository.currentServer
                        .showHedgeItems || ServerRepository.currentServer.showDuplicateItems)
                            )
                ) View.VISIBLE else View.GONE
            // The second argument is 0 here and 1 for the order header, which is the only thing
            // distinguishing the two listeners in this adapter.
            ivMenu.setOnClickListener(
                DealsHeaderMenuClickListener(
                    this,
                    0
                )
            )
        } else if (viewHolder is OrderHeaderViewHolder) {
            val record: Trade = differ.currentList[position]
            val headerHolder: OrderHeaderViewHolder = viewHolder
            val root = headerHolder.binding.root as ConstraintLayout
            val tvClose = headerHolder.binding.tertiary as TextView
            val ivMenu: View = headerHolder.binding.secondary as ImageButton
            DrawableUtil.styleHeader(root, tvClose, ivMenu)
            val tvSelect = headerHolder.binding.quaternary as TextView
            // The label follows the order header item's own isChecked flag, so the header reads as
            // un-select-all when that item is checked.
            if (record.isChecked) {
                tvSelect.text =
                    ATraderApp.instance.getString(R.string.un_select_all)
            } else {
                tvSelect.text = ATraderApp.instance.getString(R.string.select_all)
            }
            ivMenu.setOnClickListener(
                DealsHeaderMenuClickListener(
                    this,
                    1
                )
            )
        } else if (viewHolder is FooterViewHolder) {
            val trade: Trade = differ.currentList[position]
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // With no payloads, the super call falls through to the two-argument onBindViewHolder for
        // a full bind. Payloads come from the diff callback's change payloads and reach the
        // adapter through AdapterListUpdateCallback.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial bind - only update volatile fields, skip static field writes.
            val bundle = payloads[0] as Bundle
            if (holder is TradeViewHolder) {
                holder.updateWithPayload(bundle, position)
            }
        }
    }

    /**
     * A holder that is reused for another trade must not arrive with its actions still swiped
     * open, so open rows are closed and the rest are reset before recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TradeViewHolder) {
            val row = holder.binding.swipeRow as SwipeableRowLayout
            if (row.isOpen) {
                row.animateClose(false)
            } else {
                row.reset()
            }
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        // The count follows the differ's committed list, so it changes only when a submitted list
        // commits, not when filterTrades runs.
        return differ.currentList.size
    }

    // ===================================================================================================================================================================================================================================
    // Filtering
    // ===================================================================================================================================================================================================================================

    override fun getFilter(): Filter {
        // Each call returns a new ListFilter bound to this adapter.
        return ListFilter(this, 5)
    }

    companion object {
        // ===================================================================================================================================================================================================================================
        // Stable item key built from the ticket id (positions) or the order id (orders).
        // ===================================================================================================================================================================================================================================
        @JvmStatic
        fun tradeKey(adapter: DealsAdapter, t: Trade): String {
            // A ticketID of zero or less falls back to orderId, so such a trade is keyed as an
            // order. The different prefixes passed to prefixedId separate a position and an order
            // that share the same number.
            return if (t.ticketID > 0) ApiUtils.prefixedId(
                t.ticketID,
                "pos_"
            ) else ApiUtils.prefixedId(t.orderId, "ord_")
        }
    }
}
