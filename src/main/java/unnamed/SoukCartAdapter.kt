/*
 * Shows a shopping cart as a RecyclerView list of header, section, item, footer and summary rows,
 * with the row kind taken from each SoukItem's type ordinal. replaceItems loads the list and
 * resets the price views kept per position. onBindViewHolder fills item rows and records each
 * row's price TextView, so later account updates can rewrite prices without a full rebind. While
 * its RecyclerView is attached, the adapter observes AccountObservable. Each update rewrites the
 * recorded prices and then refreshes the summary, either through refreshCallback or by rebinding
 * the summary row.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.SoukItemType
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.view.gcc.GccMetalTone
import com.osensetrader.osensetrader.R
import java.util.Observable
import java.util.Observer

/**
 * RecyclerView adapter for the cart screen.
 */
@Suppress("DEPRECATION")
class SoukCartAdapter(
    val items: ArrayList<SoukItem>,
    view: RecyclerView,
    val listener: CartHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {

    /**
     * Shared label helper used by bindSummary when the current user has a currency sign.
     */
    companion object {
        /**
         * Fills the currency_sign_format resource with the label as the first argument and the
         * sign as the second, so the sign's position in the text is set by the resource.
         */
        fun formatCurrencyLabel(label: String, currencySign: String): String {
            return String.format(
                AppUtils.getAppContext().getString(R.string.currency_sign_format),
                label,
                currencySign
            )
        }
    }

    /** 0 shows unit prices and the goods total; 1 offsets lots against open deal positions. */
    var mode: Int = 0
    /**
     * When true, the header gets the centered gold style, and notifySummaryChanged hands the
     * refresh to refreshCallback instead of rebinding the summary row.
     */
    var callbackEnabled = false
    /**
     * Used only while callbackEnabled is true; if it is null, notifySummaryChanged falls back to
     * notifying the summary row.
     */
    var refreshCallback: VoidAction? = null
    /**
     * Overwritten for each cart item inside bindSummary, so after a summary pass it holds the lots
     * left for the last cart item in the list.
     */
    var remainingLots = 0.0
    /**
     * True only when exactly one distinct positive currencyId is present; cart rows then hide the
     * script label and value.
     */
    var singleCurrency = false
    /**
     * Index-aligned with items: slot i holds the price TextView last bound for position i, or a
     * detached placeholder, and update writes refreshed prices into it.
     */
    var priceViews: ArrayList<TextView> = arrayListOf()
    /**
     * Quantity choices 1 to 100; the spinner index is the item count minus one.
     */
    val amountOptions = (1..100).toList() as ArrayList<Int>
    /**
     * Item ids whose bottom panel bindPrice shows, which happens only when mode is not 0.
     */
    val selectedIds = mutableSetOf<Int>()

    /**
     * Registers at construction and again on every attach, so the adapter receives account updates
     * while its list is on screen.
     */
    init {
        // priceViews is already empty at this point.
        priceViews.clear()
        AccountObservable.instance.addObserver(this)
        // Pairs observer registration with the window lifecycle, so a detached list stops
        // receiving account updates.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Observable.addObserver ignores an observer that is already registered, so the
                // first attach after init does not add a duplicate.
                AccountObservable.instance.addObserver(this@SoukCartAdapter)
            }

            // Deletes the observer, so update is not called while the list is off screen.
            override fun onViewDetachedFromWindow(v: View) {
                AccountObservable.instance.deleteObserver(this@SoukCartAdapter)
            }
        })
    }

    /**
     * Chooses how the summary is refreshed: through the external callback when it is enabled and
     * set, and otherwise by rebinding only the summary row.
     */
    fun notifySummaryChanged() {
        // Both conditions are needed; with callbackEnabled true but no callback, control falls
        // through to the row refresh below.
        if (callbackEnabled) {
            refreshCallback?.let {
                it.invoke()
                // Returns early so the summary row is not also rebound.
                return
            }
        }
        // Position of the first summary row
        val idx = items.indexOfFirst { it.itemType == SoukItemType.TYPE_SUMMARY }
        // A list with no summary row gets no notification.
        if (idx >= 0) notifyItemChanged(idx)
    }

    /**
     * Replaces the list contents in place, because the adapter keeps its own reference to items.
     */
    fun replaceItems(newItems: List<SoukItem>) {
        items.clear()
        items.addAll(newItems)
        priceViews.clear()
        // Makes one detached placeholder per item, so priceViews stays index-aligned with items
        // before any row is bound.
        priceViews = ArrayList<TextView>(items.size).also { list ->
            repeat(items.size) { list.add(TextView(AppUtils.getAppContext())) }
        }
        // Rebinds everything; item rows then swap their real price views into the placeholders
        // through recordPriceView.
        notifyDataSetChanged()

        // Collects distinct positive currency ids: ids 3, 3 and 0 give one currency (single), ids
        // 3 and 5 give two, and all zeros give none, so neither of those is single.
        val currencies = mutableListOf<Int>()
        for (item in items) {
            if (item.currencyId > 0 && item.currencyId !in currencies) {
                currencies.add(item.currencyId)
            }
        }
        singleCurrency = (currencies.size == 1)
    }

    /**
     * Applies the mode-dependent parts of a cart row, which onBindViewHolder calls after filling
     * the rest of the row.
     */
    fun bindPrice(cartItemBinding: CartItemBinding, item: SoukItem) {
        // The bottom panel expands only in mode 1 and only for an item whose id is in selectedIds.
        val expanded = mode != 0 && item.id in selectedIds
        cartItemBinding.layoutBottom.visibility = if (expanded) View.VISIBLE else View.GONE
        // Picks the white delete icon in dark mode so it stays visible on a dark background.
        cartItemBinding.btnRemove.setBackgroundResource(
            if (AppUtils.isDarkModeEnabled()) R.drawable.ic_mail_delete_white else R.drawable.ic_mail_delete
        )
        val priceText = item.formattedUnitPrice()
        cartItemBinding.tvPrice.text = priceText
        // Unit prices are shown only in mode 0.
        cartItemBinding.tvPrice.visibility = if (mode == 0) View.VISIBLE else View.GONE
    }

    /**
     * Registers the TextView bound at a position for price updates. The list is first grown with
     * placeholders so the index exists. Any older slot still pointing at this recycled view gets a
     * placeholder instead, so update never writes another row's price into it.
     */
    private fun recordPriceView(position: Int, view: TextView) {
        while (priceViews.size <= position) priceViews.add(TextView(AppUtils.getAppContext()))
        for (i in priceViews.indices) {
            if (priceViews[i] === view) priceViews[i] = TextView(AppUtils.getAppContext())
        }
        priceViews[position] = view
    }

    /**
     * Includes header, footer and summary entries, not only cart items.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The ordinal is decoded back into a row kind by onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    // View types are SoukItemType ordinals.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ordinals 0 to 4 map to header, section row, cart item, footer and summary; any other
        // value throws.
        return when (viewType) {
            0 -> {
                val headerBinding = AppStateHelper.inflateHeader(LayoutInflater.from(parent.context), parent)
                HeaderViewHolder(this, headerBinding)
            }
            1 -> {
                val rowBinding = SectionRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Section rows reuse FooterViewHolder, since they need no binding beyond their
                // inflated layout.
                FooterViewHolder(rowBinding.root)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.souk_cart_item, parent, false)
                val b = CartItemBinding.bind(itemView)
                CartItemViewHolder(this, b)
            }
            4 -> {
                val summaryView: View = LayoutInflater.from(parent.context).inflate(R.layout.souk_summary_gcc, parent, false)
                val summaryBinding = SummaryPanelBinding.bind(summaryView)
                SummaryViewHolder(this, summaryBinding)
            }
            3 -> {
                val footerBinding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent)
                FooterViewHolder(footerBinding.root)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Only header, cart item and summary holders are bound; section and footer rows stay as
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val binding = holder.binding
                val context = binding.root.context
                // The header binding's slots: secondary is the title, tertiary the background.
                val title = binding.secondary as TextView
                val background = binding.tertiary as View
                // Both branches set every style property, because a recycled header holder may
                // still carry the other style.
                if (holder.adapter.callbackEnabled) {
                    title.text = context.getString(R.string.cart)
                    title.setTextColor(Color.WHITE)
                    title.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    title.gravity = Gravity.CENTER
                    (title.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        marginStart = 0
                        horizontalBias = 0.5f
                    }
                    background.background = DrawableUtil.createGradientDrawable(
                        context,
                        GccMetalTone.GOLD,
                        7f,
                        false
                    )
                } else {
                    title.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    title.setTextColor(ContextCompat.getColor(context, R.color.light_blue))
                    background.setBackgroundResource(R.drawable.header_rounded_grey)
                    (title.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // The plain header restores the start margin that the gold style clears.
                        marginStart = context.resources.getDimensionPixelSize(R.dimen._12sdp)
                        horizontalBias = 0.5f
                    }
                    title.text = context.getString(R.string.cart)
                }
            }
            is CartItemViewHolder -> {
                val adapter = holder.adapter
                // Reads the adapter's own list at the bound position, which is the same list that
                // getItemCount counts.
                val item = items[position]
                val binding = holder.binding
                with(binding) {
                    tvName.text = item.itemName
                    tvDesc.text = item.itemDescription
                    tvMaking.text = item.itemMakingCharges.toString()
                    tvPremium.text = item.itemPremium.toString()
                    tvWeight.text = item.itemWeight.toString()
                    tvVat.text = item.itemVAT.toString()
                    tvDelivery.text = item.itemDeliveryCharges.toString()
                    tvScript.text = item.scriptName()
                    tvPrice.text = item.formattedUnitPrice()

                    GlideImages.loadImage(imgThumb, item.itemImageURL)
                    imgThumb.setOnClickListener(ImageClickListener(item, 2))

                    // Quantity spinner offers 1 to 100, and its selection changes are handled by
                    // TaskDispatcher with tag 4.
                    spinnerAmount.setItems(adapter.amountOptions)
                    // Clamps the index to 0..99: an item count of 0 selects index 0 (quantity 1),
                    // and 150 selects index 99 (quantity 100).
                    val spinnerIndex = (item.itemCount - 1).coerceIn(0, adapter.amountOptions.lastIndex)
                    spinnerAmount.setSelectedIndex(spinnerIndex)
                    spinnerAmount.setOnItemSelectedListener(TaskDispatcher(4, item, adapter))
                    // Registers this row's price view so later account updates can change its text
                    // directly.
                    adapter.recordPriceView(position, tvPrice)
                    btnRemove.setBackgroundResource(
                        if (AppUtils.isDarkModeEnabled()) R.drawable.ic_mail_delete_white else R.drawable.ic_mail_delete
                    )

                    // A negative premium is labeled as a discount.
                    premiumLabel.text = if (item.itemPremium < 0.0) {
                        AppUtils.getAppContext().getString(R.string.label_discount)
                    } else {
                        AppUtils.getAppContext().getString(R.string.label_premium)
                    }

                    // Each charge row and its value are hidden together when the amount is exactly
                    // 0.0.
                    makingContainer.isGone = item.itemMakingCharges == 0.0
                    tvMaking.isGone = makingContainer.isGone

                    premiumLabel.isGone = item.itemPremium == 0.0
                    tvPremium.isGone = premiumLabel.isGone

                    deliveryContainer.isGone = item.itemDeliveryCharges == 0.0
                    tvDelivery.isGone = deliveryContainer.isGone

                    vatContainer.isGone = item.itemVAT == 0.0
                    tvVat.isGone = vatContainer.isGone

                    // bindPrice below sets this same visibility again for the current mode.
                    tvPrice.visibility = if (adapter.mode == 0) View.VISIBLE else View.GONE
                    if (adapter.singleCurrency) {
                        labelScript.visibility = View.GONE
                        tvScript.visibility = View.GONE
                    } else {
                        labelScript.visibility = View.VISIBLE
                        tvScript.visibility = View.VISIBLE
                    }

                    // Derives branch names from the shared branch list and clamps the selected
                    // index to that count before reading it; an index that is still out of range
                    // shows empty text.
                    val names = item.branchNames(BranchRepository.branches)
                    item.normalizeSelectedBranch(names.size)
                    btnBranch.text = names.getOrNull(item.selectedBranch) ?: ""
                    btnBranch.setOnClickListener {
                        adapter.listener.onBranchButtonClick(item)
                    }

                    // Applied after the fields above so the mode-dependent visibility takes the
                    // final value.
                    adapter.bindPrice(binding, item)

                    val viewsToTap = listOf(
                        root,
                        clParent,
                        tvName,
                        tvDesc,
                        tvCollection,
                        layoutBottom
                    )
                    // Mode 0 clears tap handlers on every listed view, because a recycled holder
                    // may still carry handlers set in mode 1.
                    if (adapter.mode == 0) {
                        viewsToTap.forEach { v ->
                            v.setOnClickListener(null)
                            v.setOnLongClickListener(null)
                            v.isLongClickable = false
                        }
                    } else {
                        // Mode 1 makes the row tappable and long-pressable, and all listed views
                        // share one CardTouchListener through click and long-click wrappers.
                        root.isClickable = true
                        root.isLongClickable = true
                        clParent.isClickable = true
                        clParent.isLongClickable = true

                        val task = CardTouchListener(adapter, item, binding, 0)
                        val clickListener = ActionClickListener2(task, 8)
                        val longClickListener = LongClickAction(task, 2)

                        viewsToTap.forEach { v ->
                            v.setOnClickListener(clickListener)
                            v.setOnLongClickListener(longClickListener)
                        }
                    }
                    // The remove handler captures the position as it was at bind time.
                    btnRemove.setOnClickListener(
                        RecyclerClickListener(position, 7, this@SoukCartAdapter)
                    )
                    recordPriceView(position, tvPrice)
                }
            }
            is SummaryViewHolder -> {
                // The summary is recomputed from the whole item list each time its row is bound.
                holder.adapter.bindSummary(holder.binding)
            }
        }
    }

    /**
     * Totals the cart items and writes the values, labels and row visibility of the summary panel.
     * Mode 0 totals goods plus charges. Mode 1 values only the lots left after open deal positions
     * and sums the charges. Charges are hidden and left unsummed only for a demo session in mode
     * 0.
     */
    fun bindSummary(summaryBinding: SummaryPanelBinding) {
        val soukMode = mode

        // Charges are left out of the totals only for a demo session in mode 0; mode 1 always
        // includes them.
        val showCharges = !(ClientUtils.isDemo(AppContext.AppSession) && soukMode == 0)

        var totalVal = 0.0
        var premiumVal = 0.0
        var details = 0.0
        var storeVal = 0.0
        var payVal = 0.0
        var totalChargeVal = 0.0

        for (item in items) {
            // Header, section, footer and summary entries add nothing to the totals.
            if (!item.isCartItem()) continue
            val symbol = item.liveCurrency()
            remainingLots = item.totalLots()

            // In mode 1, the first net deal on the item's currency is consumed position by
            // position, in list order, until the lots are covered. For example, 5 lots against
            // positions of 2 and 4 leaves 3 after the first position, and the second position
            // exceeds that, so 0 lots remain. Positions of 1 and 1 leave 3 lots.
            if (soukMode == 1) {
                val deal = AppContext.instance.netDeals
                    .firstOrNull { it.symbol?.id == item.currencyId }
                if (deal != null) {
                    // Works on a copy, so removing consumed positions leaves the deal's own list
                    // unchanged.
                    val positions = deal.sourcePositions.toMutableList()
                    while (positions.isNotEmpty() && remainingLots > 0.0) {
                        val pos = positions[0]
                        positions.removeAt(0)
                        if (pos.posOpenAmount > remainingLots) {
                            pos.posPrice
                            remainingLots = 0.0
                        } else {
                            pos.posPrice
                            val amt = pos.posOpenAmount
                            remainingLots -= amt
                        }
                    }
                }
            }

            // Only the lots left over are valued, at the ask price with spread; mode 0 values all
            // of the item's lots.
            totalVal += symbol.askWithSpread * remainingLots

            if (showCharges) {
                premiumVal += item.totalPremium()
                details += item.totalMaking()
                storeVal += item.totalDelivery()
                payVal += item.totalVat()
                totalChargeVal += item.totalCharges()
            }
        }

        // Mode 1 totals only charges: with goods of 1000 and charges of 50, the total is 1050 in
        // mode 0 and 50 in mode 1.
        val totalText = if (soukMode == 0) {
            totalVal + totalChargeVal
        } else {
            totalChargeVal
        }

        val session = AppContext.AppSession
        val appContext = session.instance
        // The same demo and mode 0 condition as showCharges, here deciding whether the charge rows
        // are visible.
        val showChargeViews = !(ClientUtils.isDemo(session) && soukMode == 0)

        val premiumText = appContext.formatMoney(premiumVal)
        summaryBinding.premiumValue.text = premiumText
        summaryBinding.makingValue.text = appContext.formatMoney(details)
        summaryBinding.deliveryValue.text = appContext.formatMoney(storeVal)
        (summaryBinding.vatValue as TextView).text = appContext.formatMoney(payVal)
        summaryBinding.totalChargesValue.text = appContext.formatMoney(totalChargeVal)
        (summaryBinding.totalGoodsValue as TextView).text = appContext.formatMoney(totalVal)
        summaryBinding.totalValue.text = appContext.formatMoney(totalText)

        // This label text is replaced again below, in whichever branch the currency sign selects.
        val premiumLabelText = if (premiumVal < 0.0) {
            AppUtils.getAppContext().getString(R.string.label_discount)
        } else {
            AppUtils.getAppContext().getString(R.string.souk_summary_premium)
        }
        (summaryBinding.premiumLabel as TextView).text = premiumLabelText

        val isPremiumNegative = premiumVal < 0.0

        val currencySign = AppContext.instance.getCurrentUser().currencySign
        val currencyLen = currencySign.length

        // A non-empty currency sign is added to every label through the shared format; otherwise
        // the plain summary labels are used.
        if (currencyLen > 0) {
            (summaryBinding.totalGoodsLabel as TextView).text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(R.string.souk_total_goods),
                currencySign
            )
            (summaryBinding.premiumLabel as TextView).text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(
                    if (isPremiumNegative) R.string.souk_discount else R.string.souk_premium
                ),
                currencySign
            )
            (summaryBinding.makingLabel as TextView).text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(R.string.souk_making),
                currencySign
            )
            (summaryBinding.deliveryLabel as TextView).text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(R.string.souk_delivery),
                currencySign
            )
            summaryBinding.vatLabel.text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(R.string.souk_vat),
                currencySign
            )
            (summaryBinding.totalChargesLabel as TextView).text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(R.string.souk_total_charges),
                currencySign
            )
            (summaryBinding.totalLabel as TextView).text = formatCurrencyLabel(
                AppUtils.getAppContext().getString(R.string.souk_total),
                currencySign
            )
        } else {
            (summaryBinding.totalGoodsLabel as TextView).text =
                AppUtils.getAppContext().getString(R.string.souk_summary_total_goods)
            (summaryBinding.premiumLabel as TextView).text = AppUtils.getAppContext().getString(
                if (isPremiumNegative) R.string.label_discount else R.string.souk_summary_premium
            )
            (summaryBinding.makingLabel as TextView).text =
                AppUtils.getAppContext().getString(R.string.souk_summary_making)
            (summaryBinding.deliveryLabel as TextView).text =
                AppUtils.getAppContext().getString(R.string.souk_summary_delivery)
            summaryBinding.vatLabel.text =
                AppUtils.getAppContext().getString(R.string.souk_summary_vat)
            (summaryBinding.totalChargesLabel as TextView).text =
                AppUtils.getAppContext().getString(R.string.souk_summary_total_charges)
            (summaryBinding.totalLabel as TextView).text =
                AppUtils.getAppContext().getString(R.string.souk_summary_total)
        }

        // The goods line only makes sense in mode 0, since mode 1 does not total goods.
        val showRemaining = soukMode == 0
        summaryBinding.goodsLabel.visibility = if (showRemaining) View.VISIBLE else View.GONE
        summaryBinding.totalGoodsLabel.visibility = if (showRemaining) View.VISIBLE else View.GONE
        summaryBinding.totalGoodsValue.visibility = if (showRemaining) View.VISIBLE else View.GONE

        val chargeViews = listOf(
            summaryBinding.goodsChargesLabel,
            summaryBinding.premiumLabel, summaryBinding.premiumValue,
            summaryBinding.makingLabel, summaryBinding.makingValue,
            summaryBinding.deliveryLabel, summaryBinding.deliveryValue,
            summaryBinding.vatLabel, summaryBinding.vatValue,
            summaryBinding.totalChargesLabel, summaryBinding.totalChargesValue
        )
        chargeViews.forEach { it.visibility = if (showChargeViews) View.VISIBLE else View.GONE }

        val lp = summaryBinding.totalLabel.layoutParams as? ConstraintLayout.LayoutParams
        lp?.let {
            // Anchors the total label to a label that is shown: charges are hidden only in demo
            // mode 0, where the goods label is visible, and in mode 1 the charge labels are always
            // shown.
            it.startToEnd = if (showChargeViews) summaryBinding.totalChargesLabel.id
            else summaryBinding.totalGoodsLabel.id
            // Reassigning the params applies the changed constraint.
            summaryBinding.totalLabel.layoutParams = it
        }
    }

    /**
     * Called by AccountObservable when account data changes. It refreshes each cart item's
     * currency and writes the new unit price into the price view recorded at the same index,
     * skipping indexes with no recorded view.
     */
    override fun update(o: Observable?, arg: Any?) {
        items.forEachIndexed { index, item: SoukItem ->
            if (item.isCartItem()) {
                item.setCurrency()
                val priceText = priceViews.getOrNull(index)
                if (priceText != null) {
                    priceText.text = item.formattedUnitPrice()
                    // Keeps the mode rule applied here too, since this path bypasses bindPrice.
                    priceText.visibility = if (mode == 0) View.VISIBLE else View.GONE
                }
            }
        }
        // Totals depend on the refreshed prices, so the summary is refreshed after the loop.
        notifySummaryChanged()
    }
}
