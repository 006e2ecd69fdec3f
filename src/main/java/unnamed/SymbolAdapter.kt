/*
 * Feeds a drag-and-drop list of quote rows from three lists: the full set in symbols, the
 * name-filtered subset in symbolsShown, and copies of that subset given to the base adapter as
 * dataSet. setSymbols is where new data enters. It replaces symbols in place, refilters it by
 * searchText and rebuilds dataSet. The Filter sends its result back through setSymbols, so
 * searchText must be set before filtering. onCreateViewHolder picks one of two row layouts, and
 * onBindViewHolder fills either one from the symbolsShown entry with the item's name, reading
 * preferences, open positions and the current server on every bind.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.QuotesLabelType
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.util.DragDropSwipeDiffCallback
import com.osensetrader.osensetrader.R
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * symbols is the same list object passed to the base adapter's constructor, so setSymbols clears
 * and refills it instead of replacing it. onCheckChange receives the row's Symbol when a row's
 * checkbox is clicked.
 */
class SymbolAdapter private constructor(
    val symbols: ArrayList<Symbol>,
    val onItemClick: QuotesFragment,
    val onCheckChange: QuotesFragment
) : DragDropSwipeAdapter<Symbol, DragDropSwipeAdapter.ViewHolder>(symbols), Filterable {

    /**
     * The adapter starts empty, and rows appear once setSymbols is called.
     */
    constructor(onItemClick: QuotesFragment, onCheckChange: QuotesFragment, onAddFavoriteClick: QuotesFragment) :
        this(ArrayList<Symbol>(), onItemClick, onCheckChange)

    /**
     * This is a separate list object from symbols, so clearing one does not clear the other.
     */
    var symbolsShown: ArrayList<Symbol> = ArrayList(symbols)

    /**
     * Acts as an edit-mode switch. When true, setSymbols also calls notifyDataSetChanged, and
     * bound rows show the sort handle and checkbox. In the advanced layout it also clears the
     * buy/sell tint and sets theme-dependent text colours.
     */
    var notifyOnUpdate = false
    /**
     * Read only in onCreateViewHolder, so a change affects view holders created afterwards;
     * holders that already exist keep their layout.
     */
    var advancedLayout = false

    fun setSymbols(symbols: List<Symbol>) {
        // The copy is needed because publishResults passes this.symbols itself; without it, the
        // clear on the next line would empty the source before addAll could read it.
        val incoming = ArrayList(symbols)
        this.symbols.clear()
        this.symbols.addAll(incoming)
        symbolsShown.clear()
        // Case-insensitive substring match on the name, using Locale.ROOT. An empty searchText
        // matches every name. For example, searchText "usd" keeps "EURUSD" and "USDJPY" and drops
        // "GBPJPY".
        symbols.forEach {
            if(it.name.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT)))
                symbolsShown.add(it)
        }
        // dataSet gets copies rather than the symbolsShown objects, so the rows found by
        // onBindViewHolder and the list held by the base adapter are distinct objects.
        val newList = ArrayList<Symbol>()
        symbolsShown.forEach {
            newList.add(it.copy())
        }
        dataSet = newList
        // The full refresh runs only in edit mode here; publishResults calls notifyDataSetChanged
        // itself in every case.
        if(notifyOnUpdate) notifyDataSetChanged()
    }

    /**
     * The Filter takes its search term from this field, not from its constraint argument, so
     * assign it before calling filter or setSymbols.
     */
    var searchText = ""

    fun loadQuoteGrouping() {
        // Reads the grouping preference; the value itself is not kept
        AppUtils.getPrefs().pull<Boolean>("isQuoteGrouping", false)!!::class.java
    }

    /**
     * Rows are matched by name, so two symbols with equal names count as the same row. Content
     * equality also compares isChecked explicitly, so a change in the check state alone still
     * counts as changed content.
     */
    override fun createDiffUtil(oldList: List<Symbol>, newList: List<Symbol>) =
        object : DragDropSwipeDiffCallback<Symbol>(oldList, newList) {
            override fun isSameItem(oldItem: Symbol, newItem: Symbol): Boolean {
                return oldItem.name == newItem.name
            }

            override fun isSameContent(oldItem: Symbol, newItem: Symbol): Boolean {
                return oldItem == newItem && oldItem.isChecked == newItem.isChecked
            }

        }

    companion object {
        // True when at most one symbol is shown or an open trade exists for the symbol
        @JvmStatic
        fun isPreselected(v: SymbolAdapter, item: Symbol) : Boolean {
            // A size of 0 also passes the first test. With several symbols shown, "eurusd" matches
            // an open position on "EURUSD", because the name comparison ignores case.
            return (v.symbolsShown.size <= 1) || TradeManager.positions.any { t -> (t as Trade).script.name.equals(item.name, true) }
        }
    }

    /**
     * Filtering does not narrow the list itself. It returns the whole symbols list, and the
     * narrowing by searchText happens when publishResults hands that list to setSymbols.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResult = FilterResults()

                // This is the adapter's own list object, not a copy, which is why setSymbols
                // copies its argument before clearing.
                filterResult.values = symbols
                return filterResult
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                setSymbols(results?.values as ArrayList<Symbol>)
                // Refreshes even when notifyOnUpdate is false, so search results show outside edit
                // mode too.
                notifyDataSetChanged()
            }
        }
    }

    override fun getViewHolder(itemView: View): ViewHolder {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The advanced row layout is used only when advancedLayout is set and the
        // SELECTED_QUOTE_ONLY preference is false; in every other case the row uses the standard
        // holder.
        if (advancedLayout && !AppUtils.getPrefs().pull<Boolean>("SELECTED_QUOTE_ONLY", false)) {
            val binding =QuotesAdvancedOctItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AdvancedViewHolder(this, binding)
        }
        val binding = QuotesAdvancedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StandardViewHolder(this, binding)
    }


    /**
     * Each holder type exposes its own drag handle. Any other holder type returns null and gets no
     * handle.
     */
    override fun getViewToTouchToStartDraggingItem(item: Symbol, viewHolder: ViewHolder, position: Int): View? =
        when (viewHolder) {
            is StandardViewHolder -> viewHolder.dragView
            is AdvancedViewHolder -> viewHolder.dragView
            else -> null
        }

    /**
     * Rows bind the symbolsShown entry with the same name as item. A position past its end leaves
     * the recycled row unchanged.
     */
    override fun onBindViewHolder(item: Symbol, viewHolder: ViewHolder, position: Int) {
        if (position >= symbolsShown.size) return
        // The lookup by name returns the symbolsShown object rather than the dataSet copy passed
        // in, so the isChecked write further down changes symbolsShown. When no name matches, the
        // copy passed in is used.
        val symbol: Symbol = symbolsShown.firstOrNull { it.name == item.name } ?: item
        when (viewHolder) {
            is StandardViewHolder -> {
                val binding = viewHolder.binding
                binding.tvSymbol.text = symbol.name
                // Locale.US keeps '.' as the decimal separator. With decimalDigits 5, an ask of
                // 1.234567 becomes "1.23457".
                binding.tvAsk.setAmountWithoutComma(
                    String.format(Locale.US,
                    "%.${symbol.decimalDigits}f",
                    symbol.askWithSpread), symbol.decimalDigits
                )
                binding.tvBid.setAmountWithoutComma(
                    String.format(Locale.US,
                    "%.${symbol.decimalDigits}f",
                    symbol.bidWithSpread), symbol.decimalDigits
                )
                binding.tvLow.text = AppUtils.getAppContext().getString(R.string.symbol_low_format, symbol.low.toString())
                binding.tvHigh.text = AppUtils.getAppContext().getString(R.string.symbol_high_format, symbol.high.toString())
                binding.tvTime.text = symbol.time
                // The spread is shown in the smallest price units. For example, ask 1.10025 and
                // bid 1.10010 with 5 digits give 0.00015 × 100000 = 15. roundToInt absorbs
                // floating-point error such as 14.9999.
                val spread: Double = symbol.askWithSpread - symbol.bidWithSpread
                val multiplier = 10.0.pow(symbol.decimalDigits.toDouble())
                binding.tvSpread.text = (spread * multiplier).roundToInt().toString()
                // The bar shows only when rowColor is non-empty and getCurrencyColor returns a
                // non-empty value. "#" is prepended, so the value must be hex digits without it;
                // Color.parseColor throws IllegalArgumentException on any other format.
                binding.rowColorBar.apply {
                    if(symbol.rowColor.isNotEmpty()) {
                        val color = symbol.getCurrencyColor(symbol.rowColor)
                        if((color != null) && (color.isNotEmpty())) {
                            setBackgroundColor(Color.parseColor("#$color"))
                            visibility = android.view.View.VISIBLE
                        } else visibility = android.view.View.INVISIBLE
                    } else visibility = android.view.View.INVISIBLE

                }
                binding.tvBid.setTextColor(symbol.getTextColor(symbol.bidChangeStatus))
                binding.tvAsk.setTextColor(symbol.getTextColor(symbol.askChangeStatus))
                val isChecked = symbol.isChecked
                // The checked state is set from symbol before the listener is attached. The click
                // passes this row's symbol to the fragment, which owns the resulting state change.
                binding.ibCheck.apply {
                    this.isChecked = isChecked
                    setOnClickListener {
                        viewHolder.adapter.onCheckChange.onCheckChange(symbol)
                    }
                }

                if (viewHolder.adapter.notifyOnUpdate) {
                    binding.imgSort.visibility = View.VISIBLE
                    binding.ibCheck.visibility = View.VISIBLE
                }
                else {
                    binding.imgSort.visibility = View.GONE
                    binding.ibCheck.visibility = View.GONE
                }

                // This runs after the edit-mode visibility block, so a preselected row hides its
                // checkbox even in edit mode. It also marks the symbolsShown entry as checked
                // during binding.
                if(isPreselected(viewHolder.adapter, symbol)) {
                    binding.ibCheck.visibility = View.GONE
                    symbol.isChecked = true
                }

                // The percent change has two decimals, for example 0.4567 becomes "0.46". The net
                // change uses the symbol's own price formatting.
                val percentChg = String.format(Locale.US, "%.2f", symbol.percentChg)
                val change = AppUtils.getAppContext().getString(R.string.symbol_change_format, symbol.formatPrice (symbol.netChg), percentChg)
                binding.tvExtraChange.text = change


                // Defaults to true, so open, close and last are shown unless the preference is
                // turned off.
                val shouldShow = AppUtils.getPrefs().pull<Boolean>("SHOW_HIDE_EXTRA", true)

                if (shouldShow) {
                    binding.tvExtraOpen.visibility = View.VISIBLE

                    binding.tvExtraClose.visibility = View.VISIBLE

                    binding.tvExtraLast.visibility = View.VISIBLE

                    binding.tvExtraOpen.text =
                        AppUtils.getAppContext().getString(
                                    R.string.symbol_open_format, symbol.formatPrice( symbol.open))

                    binding.tvExtraClose.text =
                        AppUtils.getAppContext().getString(
                            R.string.symbol_close_format, symbol.formatPrice(symbol.close))

                    binding.tvExtraLast.text =
                        AppUtils.getAppContext().getString(
                            R.string.symbol_last_format, symbol.formatPrice(symbol.lastPrice))
                } else {
                    binding.tvExtraOpen.visibility = View.GONE
                    binding.tvExtraClose.visibility = View.GONE
                    binding.tvExtraLast.visibility = View.GONE
                }

                // Any label other than NO_HOLDING shows the image chosen by getLabelImage.
                when (symbol.holdingLabel) {
                    QuotesLabelType.NO_HOLDING -> binding.ivHoldingsLabel.visibility = View.GONE

                    else -> {
                        binding.ivHoldingsLabel.visibility = View.VISIBLE
                        binding.ivHoldingsLabel.setImageResource(symbol.getLabelImage(symbol.holdingLabel))
                    }
                }
                
                // The label is unrotated when the language code is "ar" (case-insensitive) and
                // turned 90 degrees for every other language, including the "en" default.
                binding.ivHoldingsLabel.rotation = if(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) 0f else 90f

                // This runs after the SHOW_HIDE_EXTRA block, so a server flag of true hides the
                // extras whatever the preference says. A null flag counts as false. This is the
                // only place the change line is hidden.
                if (ServerRepository.currentServer.HideQuotesExtraData ?: false) {
                    binding.tvExtraOpen.visibility = View.GONE
                    binding.tvExtraClose.visibility = View.GONE
                    binding.tvExtraLast.visibility = View.GONE
                    binding.tvExtraChange.visibility = View.GONE
                } else {
                    binding.tvExtraChange.visibility = View.VISIBLE
                }
            }
            is AdvancedViewHolder -> {
                val views = viewHolder.views
                views.tvSymbol.text = symbol.name
                views.tvAsk.setAmountWithoutComma(
                    String.format(Locale.US,
                        "%.${symbol.decimalDigits}f",
                        symbol.askWithSpread), symbol.decimalDigits
                )
                views.tvBid.setAmountWithoutComma(
                    String.format(Locale.US,
                        "%.${symbol.decimalDigits}f",
                        symbol.bidWithSpread), symbol.decimalDigits
                )
                views.tvLow.text = AppUtils.getAppContext().getString(R.string.symbol_low_format, symbol.low.toString())
                views.tvHigh.text = AppUtils.getAppContext().getString(R.string.symbol_high_format, symbol.high.toString())
                views.tvTime.text = symbol.time
                val spread: Double = symbol.askWithSpread - symbol.bidWithSpread
                val multiplier = 10.0.pow(symbol.decimalDigits.toDouble())
                views.tvSpread.text = (spread * multiplier).roundToInt().toString()
                // Buy is tinted from the bid's change status and sell from the ask's; SRC_IN
                // replaces the background's colour while keeping its shape.
                views.clBuy.background.setColorFilter(symbol.getButtonColor(symbol.bidChangeStatus), PorterDuff.Mode.SRC_IN)
                views.clSell.background.setColorFilter(symbol.getButtonColor(symbol.askChangeStatus), PorterDuff.Mode.SRC_IN)
                val isChecked = symbol.isChecked
                views.ibCheck.apply {
                        this.isChecked = isChecked
                        setOnClickListener {
                            viewHolder.adapter.onCheckChange.onCheckChange(symbol)
                        }
                    }
                views.rowColorBar.apply {
                    if(symbol.rowColor.isNotEmpty()) {
                        val color = symbol.getCurrencyColor(symbol.rowColor)
                        if((color != null) && (color.isNotEmpty())) {
                            setBackgroundColor(Color.parseColor("#$color"))
                            visibility = android.view.View.VISIBLE
                        } else visibility = android.view.View.INVISIBLE
                    } else visibility = android.view.View.INVISIBLE

                }
                if (viewHolder.adapter.notifyOnUpdate) {
                    views.imgSort.visibility = View.VISIBLE
                    views.ibCheck.visibility = View.VISIBLE
                    // Colour 0 is fully transparent, so SRC_IN makes both button backgrounds
                    // transparent in edit mode. This overrides the tint set a few lines above.
                    views.clBuy.background.setColorFilter(0, PorterDuff.Mode.SRC_IN)
                    views.clSell.background.setColorFilter(0, PorterDuff.Mode.SRC_IN)
                    // With the button tint gone, the text follows the theme: white in dark mode,
                    // black otherwise.
                    if(AppUtils.isDarkModeEnabled()) {
                        views.tvAsk.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                        views.tvBid.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                        views.tvLow.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                        views.tvHigh.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                        views.tvSellLabel.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                        views.tvBuyLabel.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                    }
                    else {
                        views.tvAsk.setTextColor(AppUtils.getAppContext().getColor(R.color.black))
                        views.tvBid.setTextColor(AppUtils.getAppContext().getColor(R.color.black))
                        views.tvLow.setTextColor(AppUtils.getAppContext().getColor(R.color.black))
                        views.tvHigh.setTextColor(AppUtils.getAppContext().getColor(R.color.black))
                        views.tvSellLabel.setTextColor(AppUtils.getAppContext().getColor(R.color.black))
                        views.tvBuyLabel.setTextColor(AppUtils.getAppContext().getColor(R.color.black))
                    }
                }
                else {
                    views.imgSort.visibility = View.GONE
                    views.ibCheck.visibility = View.GONE
                    // Outside edit mode the text is always white, drawn over the tinted buy/sell
                    // backgrounds.
                    views.tvAsk.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                    views.tvBid.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                    views.tvLow.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                    views.tvHigh.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                    views.tvSellLabel.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                    views.tvBuyLabel.setTextColor(AppUtils.getAppContext().getColor(R.color.white))
                }
                // As in the standard row, this follows the edit-mode block, so preselected rows
                // never show their checkbox and are marked checked.
                if(isPreselected(viewHolder.adapter, symbol)) {
                    views.ibCheck.visibility = View.GONE
                    symbol.isChecked = true
                }
                val percentChg = String.format(Locale.US, "%.2f", symbol.percentChg)
                val change = AppUtils.getAppContext().getString(R.string.symbol_change_format, symbol.formatPrice(symbol.netChg), percentChg)
                views.tvExtraChange.text = change
                val shouldShow = AppUtils.getPrefs().pull<Boolean>("SHOW_HIDE_EXTRA", true)
                if (shouldShow) {
                    views.tvExtraOpen.visibility = View.VISIBLE
                    views.tvExtraClose.visibility = View.VISIBLE
                    views.tvExtraLast.visibility = View.VISIBLE
                    views.tvExtraOpen.text = AppUtils.getAppContext().getString(R.string.symbol_open_format, symbol.formatPrice(symbol.open))
                    views.tvExtraClose.text = AppUtils.getAppContext().getString(R.string.symbol_close_format, symbol.formatPrice(symbol.close))
                    views.tvExtraLast.text = AppUtils.getAppContext().getString(R.string.symbol_last_format, symbol.formatPrice(symbol.lastPrice))
                } else {
                    views.tvExtraOpen.visibility = View.GONE
                    views.tvExtraClose.visibility = View.GONE
                    views.tvExtraLast.visibility = View.GONE
                }
                // The server flag is applied right after the preference block, so here too it
                // overrides SHOW_HIDE_EXTRA and hides the change line.
                if (ServerRepository.currentServer.HideQuotesExtraData ?: false) {
                    views.tvExtraOpen.visibility = View.GONE
                    views.tvExtraClose.visibility = View.GONE
                    views.tvExtraLast.visibility = View.GONE
                    views.tvExtraChange.visibility = View.GONE
                } else {
                    views.tvExtraChange.visibility = View.VISIBLE
                }
                when (symbol.holdingLabel) {
                    QuotesLabelType.NO_HOLDING -> views.ivHoldingsLabel.visibility = View.GONE

                    else -> {
                        views.ivHoldingsLabel.visibility = View.VISIBLE
                        views.ivHoldingsLabel.setImageResource(symbol.getLabelImage(symbol.holdingLabel))
                    }
                }
                views.ivHoldingsLabel.rotation = if(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) 0f else 90f
            }
        }
    }

}
