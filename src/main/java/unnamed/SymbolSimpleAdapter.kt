/*
 * Shows trading symbols as drag-and-drop rows, using a compact portrait row or a wider landscape
 * row that is picked when each view holder is created. updateSymbols replaces the full list, keeps
 * only names that contain filterText, and gives copies of the kept symbols to the base adapter's
 * dataSet. Binding then looks each item up by name in filteredSymbols, so prices and check state
 * are read from, and written to, those shared objects rather than the copies. Each row formats ask
 * and bid, colors them, and uses oneClick, selectable, trade permission and the symbol's buy/sell
 * flags to decide which buttons and checkboxes show. Clicks go back to the quotes fragment, or to
 * the orders fragment for the esouk button.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.QuotesLabelType
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.util.DragDropSwipeDiffCallback
import com.osensetrader.osensetrader.R
import com.osensetrader.osensetrader.databinding.QuotesSimpleItemBinding
import com.osensetrader.osensetrader.databinding.QuotesSimpleLandItemBinding
import java.util.Locale

/**
 * The private primary constructor holds allSymbols, which is also passed to DragDropSwipeAdapter
 * as its first data set; the public constructor always starts it as an empty list.
 */
class SymbolSimpleAdapter private constructor(
    val allSymbols: ArrayList<Symbol>,
    private val quotesFragment: QuotesFragment,
    private val ordersFragment: QuotesFragment?,
    private val positionsFragment: QuotesFragment?,
) :
    DragDropSwipeAdapter<Symbol, DragDropSwipeAdapter.ViewHolder>(allSymbols), Filterable {

    /**
     * Symbols are not supplied here, so the adapter shows nothing until updateSymbols is called.
     */
    constructor(
        quotesFragment: QuotesFragment,
        ordersFragment: QuotesFragment?,
        positionsFragment: QuotesFragment?,
        extraFragment: QuotesFragment?,
    ) : this(ArrayList(), quotesFragment, ordersFragment, positionsFragment)

    /**
     * When true, bind draws the sell and buy areas as tinted buttons with white text and hides the
     * bottom bar, though the buy/sell policy check later in bind can show the bar again.
     */
    var oneClick = false
    /**
     * When true, rows show the sort handle and checkbox, and updateSymbols also calls
     * notifyDataSetChanged after replacing the data.
     */
    var selectable = false
    /**
     * Substring that updateSymbols matches against symbol names, with both sides lowercased using
     * Locale.ROOT.
     */
    var filterText = ""

    /**
     * Starts as the same list object as allSymbols, so the two stay aliased until the first
     * updateSymbols call gives this field its own list.
     */
    var filteredSymbols = allSymbols

    private var selectedSymbols: MutableList<Symbol> = ArrayList()

    /**
     * Landscape rows need both the stored preference (default true) and a current landscape
     * orientation; with the preference false, a landscape device still gets portrait rows.
     */
    fun isLandscapeLayout(): Boolean {
        val setting = AppUtils.getPrefs().pull("isLandscapeAllowed", true)
        return setting && quotesFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The layout is fixed when the holder is created, and onBindViewHolder checks the holder type,
     * so both row kinds can be bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (!isLandscapeLayout()) {
            val binding =
                QuotesSimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SimpleViewHolder(this, binding)
        } else {
            val binding =
                QuotesSimpleLandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LandViewHolder(this, binding)
        }
    }

    /**
     * Replaces the contents of allSymbols, rebuilds filteredSymbols from the new list, then hands
     * copies of the filtered symbols to the base adapter.
     */
    fun updateSymbols(symbols: List<Symbol>) {
        allSymbols.clear()
        allSymbols.addAll(symbols)
        // A fresh list, so later changes to filteredSymbols no longer reach allSymbols.
        filteredSymbols = ArrayList()
        for (symbol in symbols) {
            // Case-insensitive substring match: filterText "usd" keeps "EURUSD" and "UsdJpy" but
            // drops "GBPJPY".
            if (symbol.name.lowercase(Locale.ROOT)
                    .contains(filterText.lowercase(Locale.ROOT))
            ) {
                filteredSymbols.add(symbol)
            }
        }

        // The base adapter gets copies, while binding reads live values from filteredSymbols by
        // name, so changes to the copies do not show in the rows.
        val symbolsList: MutableList<Symbol> = java.util.ArrayList<Symbol>()

        for (symbol in filteredSymbols) {
            symbolsList.add(symbol.copy())
        }
        dataSet = symbolsList
        // Only selectable mode forces a full redraw here.
        if (selectable)
            notifyDataSetChanged()
    }

    fun refreshQuoteGrouping() {
        AppUtils.getPrefs().pull("isQuoteGrouping", false)
    }

    override fun getViewHolder(itemLayout: View): ViewHolder {
        TODO("Not yet implemented")
    }

    /**
     * Binds either row type from the same symbol; when oneClick or selectable applies, its colors
     * and backgrounds override the colors set earlier in the method.
     */
    override fun onBindViewHolder(item: Symbol, viewHolder: ViewHolder, position: Int) {
        // Rows bind the filteredSymbols entry with the same name as item; positions past its end
        // bind nothing and the row keeps whatever a recycled view showed.
        if (position < filteredSymbols.size) {
            // Matching is by name, so with duplicate names the first entry in filteredSymbols
            // wins; with no match, the adapter's own copy is used.
            val symbol = filteredSymbols.firstOrNull { it.name == item.name } ?: item
            if (viewHolder is SimpleViewHolder) {
                val binding = viewHolder.binding
                binding.tvSymbol.text = symbol.name
                binding.tvSymbol.setOnClickListener { quotesFragment.showSymbolOptions(symbol) }
                // Builds a format pattern from the symbol's precision: 3 digits gives "%.3f", so
                // 1.23456 becomes "1.235". Locale.US makes the decimal separator a dot.
                val decimalDigits = "%.${symbol.decimalDigits}f"
                val askString = java.lang.String.format(
                    Locale.US,
                    decimalDigits, symbol.askWithSpread
                )
                val bidString = java.lang.String.format(
                    Locale.US,
                    decimalDigits, symbol.bidWithSpread
                )

                binding.tvAsk.setAmountWithoutComma(askString, symbol.decimalDigits)
                binding.tvBid.setAmountWithoutComma(bidString, symbol.decimalDigits)

                // The color bar is visible only when rowColor is non-empty and getCurrencyColor
                // returns a non-empty value; otherwise it is made INVISIBLE, which keeps its space
                // in the row.
                val rowColor = symbol.rowColor
                if (rowColor.isNotEmpty()) {
                    binding.quoteColorBar.visibility = View.VISIBLE
                    val currencyColor = symbol.getCurrencyColor(rowColor)
                    if (currencyColor != null && currencyColor.isNotEmpty()) {
                        // The value is prefixed with "#" for Color.parseColor, which throws
                        // IllegalArgumentException if the result is not a valid color string.
                        binding.quoteColorBar.setBackgroundColor(Color.parseColor("#$currencyColor"))
                    } else binding.quoteColorBar.visibility = View.INVISIBLE
                } else {
                    binding.quoteColorBar.visibility = View.INVISIBLE
                }

                // Text color follows each side's change status unless oneClick or selectable mode
                // recolors it below.
                binding.tvBid.setTextColor(symbol.getTextColor(symbol.bidChangeStatus))
                binding.tvAsk.setTextColor(symbol.getTextColor(symbol.askChangeStatus))

                var isTraded = false
                // isTradedSymbol decides this; traded symbols are forced to checked on the shared
                // object in filteredSymbols, so the flag stays set after binding.
                isTraded = isTradedSymbol(viewHolder.adapter, symbol)

                if (isTraded) {
                    symbol.isChecked = true
                }

                val isChecked = symbol.isChecked
                binding.ibCheck.isChecked = isChecked

                // On click, the checkbox state is copied into the symbol before the fragment is
                // told, so the fragment sees the new isChecked value.
                val checkListener =
                    View.OnClickListener {
                        symbol.isChecked = binding.ibCheck.isChecked
                        quotesFragment.dealSelectedSymbols(
                            DropDownReceivers.Response_Selecting,
                            symbol, true
                        )
                    }
                binding.ibCheck.setOnClickListener(checkListener)

                // When the preference is true the trade button is hidden; this method has no
                // branch that makes it visible again.
                val selectedQuoteOnly = AppUtils.getPrefs().pull("SELECTED_QUOTE_ONLY", false)
                if (selectedQuoteOnly) {
                    binding.btnTrade.visibility = View.GONE
                }

                val tradeListener = View.OnClickListener { quotesFragment.clickDetails(symbol) }
                val esoukListener =
                    View.OnClickListener { ordersFragment?.clickDetails(symbol) }

                binding.btnTrade.setOnClickListener(tradeListener)
                binding.btnEsouk.setOnClickListener(esoukListener)

                // Read through the holder's adapter reference rather than this instance's field.
                val oneClick = viewHolder.adapter.oneClick
                val itemSellLayout: ConstraintLayout = binding.clSell
                val itemBuyLayout: ConstraintLayout = binding.clBuy
                val itemBottomLayout: ConstraintLayout = binding.clBottom
                if (oneClick) {
                    binding.tvBid.setTextColor(Color.WHITE)
                    binding.tvAsk.setTextColor(Color.WHITE)
                    // SRC_IN tinting keeps the drawable's shape and fills it with the status color
                    // from getButtonColor.
                    itemSellLayout.setBackgroundResource(R.drawable.one_click_button_bg)
                    itemBuyLayout.setBackgroundResource(R.drawable.one_click_button_bg)
                    itemSellLayout.background.setColorFilter(
                        symbol.getButtonColor(symbol.bidChangeStatus),
                        PorterDuff.Mode.SRC_IN
                    )
                    itemBuyLayout.background.setColorFilter(
                        symbol.getButtonColor(symbol.askChangeStatus),
                        PorterDuff.Mode.SRC_IN
                    )
                    itemBottomLayout.visibility = View.GONE
                    binding.tvAsk.gravity = Gravity.CENTER
                    binding.tvBid.gravity = Gravity.CENTER
                } else {
                    // Resource id 0 removes any background left on a recycled row.
                    itemSellLayout.setBackgroundResource(0)
                    itemBuyLayout.setBackgroundResource(0)
                    binding.tvAsk.gravity = Gravity.CENTER
                    binding.tvBid.gravity = Gravity.CENTER
                }
                if (viewHolder.adapter.selectable) {
                    binding.imgSort.visibility = View.VISIBLE
                    binding.ibCheck.visibility = View.VISIBLE
                    // In oneClick mode the backgrounds set above exist, and tinting them
                    // transparent hides the button look while rows are being sorted.
                    if (viewHolder.adapter.oneClick) {
                        itemSellLayout.background.setColorFilter(
                            Color.TRANSPARENT,
                            PorterDuff.Mode.SRC_IN
                        )
                        itemBuyLayout.background.setColorFilter(
                            Color.TRANSPARENT,
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    // Selectable mode uses plain white or black text depending on dark mode,
                    // replacing the change-status colors.
                    if (AppUtils.isDarkModeEnabled()) {
                        binding.tvAsk.setTextColor(
                            AppUtils.getAppContext().getColor(R.color.white)
                        )
                        binding.tvBid.setTextColor(
                            AppUtils.getAppContext().getColor(R.color.white)
                        )
                    } else {
                        binding.tvAsk.setTextColor(
                            AppUtils.getAppContext().getColor(R.color.black)
                        )
                        binding.tvBid.setTextColor(
                            AppUtils.getAppContext().getColor(R.color.black)
                        )
                    }
                } else {
                    binding.imgSort.visibility = View.GONE
                    binding.ibCheck.visibility = View.GONE
                }
                // A null policy counts both flags as true, so the symbol's own buyOnly and
                // sellOnly decide. For example, symbol.buyOnly true with no policy passes this
                // check. This block runs after the oneClick block, so it sets the bottom bar's
                // final visibility.
                val policy = symbol.currencyPolicy
                val buyOnly = policy?.buyOnly ?: true
                val sellOnly = policy?.sellOnly ?: true
                // The bottom bar shows only when one side is allowed, the symbol is not closed and
                // the account allows trading.
                if ((symbol.buyOnly && buyOnly) || (symbol.sellOnly && sellOnly)) {
                    if (!symbol.closed) {
                        if (!AppContext.instance.account.isTradingAllowed) {
                            itemBottomLayout.visibility = View.GONE
                        } else {
                            itemBottomLayout.visibility = View.VISIBLE
                            // The esouk button is hidden when the feature is on and either the
                            // policy disables it or the cart has nothing with this symbol's
                            // currency; when the feature is off, it shows.
                            if (FeatureFlags.isSoukEnabled() &&
                                (!FeatureFlags.currentPolicy().enableESouq || !SoukCart.hasItemWithCurrency(symbol))
                            ) {
                                binding.btnEsouk.visibility = View.GONE
                            } else {
                                binding.btnEsouk.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        itemBottomLayout.visibility = View.GONE
                    }
                } else {
                    itemBottomLayout.visibility = View.GONE
                }
                // Traded symbols hide their checkbox, so they stay checked and cannot be unchecked
                // from the row.
                if (isTraded) {
                    binding.ibCheck.visibility = View.GONE
                }
                // Only RAISED, DEPRESSED and NO_CHANGE show an icon, chosen by getLabelImage;
                // NO_HOLDING hides it.
                when (symbol.holdingLabel) {
                    QuotesLabelType.RAISED, QuotesLabelType.DEPRESSED, QuotesLabelType.NO_CHANGE -> {
                        binding.ivHoldingsLabel.visibility = View.VISIBLE
                        binding.ivHoldingsLabel.setImageResource(symbol.getLabelImage(symbol.holdingLabel))
                    }

                    QuotesLabelType.NO_HOLDING -> {
                        binding.ivHoldingsLabel.visibility = View.GONE
                    }

                }
                // The language code is compared ignoring case: "ar" leaves the icon unrotated, and
                // any other code turns it 90 degrees.
                if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true))
                    binding.ivHoldingsLabel.rotation = 0f
                else
                    binding.ivHoldingsLabel.rotation = 90f

            }

            // The landscape row adds time, low and high, which use the same decimal pattern as ask
            // and bid.
            if (viewHolder is LandViewHolder) {
                val binding = viewHolder.binding
                binding.tvSymbol.text = symbol.name
                val decimalDigits = "%.${symbol.decimalDigits}f"
                val ask =
                    java.lang.String.format(
                        Locale.US, decimalDigits,
                        symbol.askWithSpread
                    )
                binding.tvAsk.text = ask
                val bid =
                    java.lang.String.format(
                        Locale.US,
                        decimalDigits, symbol.bidWithSpread
                    )
                binding.tvBid.text = bid
                binding.tvBid.setTextColor(symbol.getTextColor(symbol.bidChangeStatus))
                binding.tvAsk.setTextColor(symbol.getTextColor(symbol.askChangeStatus))
                binding.tvTime.text = symbol.time
                val low =
                    java.lang.String.format(
                        Locale.US, decimalDigits,
                        symbol.low
                    )
                binding.tvLow.text = low
                val high =
                    java.lang.String.format(
                        Locale.US, decimalDigits,
                        symbol.high
                    )
                binding.tvHigh.text = high

                var isTraded = false

                isTraded = isTradedSymbol(viewHolder.adapter, symbol)

                if (isTraded) {
                    symbol.isChecked = true
                }

                val isChecked = symbol.isChecked
                binding.ibCheck.isChecked = isChecked

                val checkListener =
                    View.OnClickListener {
                        symbol.isChecked = binding.ibCheck.isChecked
                        quotesFragment.dealSelectedSymbols(
                            DropDownReceivers.Response_Selecting,
                            symbol, true
                        )
                    }
                binding.ibCheck.setOnClickListener(checkListener)

                val oneClick = viewHolder.adapter.oneClick

                val itemBottomLayout: ConstraintLayout = binding.clBottom
                // Landscape rows apply the one-click button look to the price text views
                // themselves, because this layout has no separate sell and buy containers.
                if (oneClick) {
                    binding.tvBid.setTextColor(Color.WHITE)
                    binding.tvAsk.setTextColor(Color.WHITE)
                    binding.tvBid.setBackgroundResource(R.drawable.one_click_button_bg)
                    binding.tvAsk.setBackgroundResource(R.drawable.one_click_button_bg)
                    binding.tvBid.background.setColorFilter(
                        symbol.getButtonColor(symbol.bidChangeStatus),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvAsk.background.setColorFilter(
                        symbol.getButtonColor(symbol.askChangeStatus),
                        PorterDuff.Mode.SRC_IN
                    )
                    itemBottomLayout.visibility = View.GONE
                } else {
                    binding.tvBid.setBackgroundResource(0)
                    binding.tvAsk.setBackgroundResource(0)
                }
                // Selectable mode sets all four price texts to the color_text resource in both
                // themes.
                if (viewHolder.adapter.selectable) {
                    binding.imgSort.visibility = View.VISIBLE
                    binding.ibCheck.visibility = View.VISIBLE
                    if (viewHolder.adapter.oneClick) {
                        binding.tvAsk.background.setColorFilter(
                            Color.TRANSPARENT,
                            PorterDuff.Mode.SRC_IN
                        )
                        binding.tvBid.background.setColorFilter(
                            Color.TRANSPARENT,
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    binding.tvAsk.setTextColor(
                        AppUtils.getAppContext().getColor(R.color.color_text)
                    )
                    binding.tvBid.setTextColor(
                        AppUtils.getAppContext().getColor(R.color.color_text)
                    )
                    binding.tvLow.setTextColor(
                        AppUtils.getAppContext().getColor(R.color.color_text)
                    )
                    binding.tvHigh.setTextColor(
                        AppUtils.getAppContext().getColor(R.color.color_text)
                    )

                } else {
                    binding.imgSort.visibility = View.GONE
                    binding.ibCheck.visibility = View.GONE
                }

                if (isTraded) {
                    binding.ibCheck.visibility = View.GONE
                }
                // Same visibility rule for the bottom bar as the portrait row, without the esouk
                // check.
                val policy = symbol.currencyPolicy
                val buyOnly = policy?.buyOnly ?: true
                val sellOnly = policy?.sellOnly ?: true
                if ((symbol.buyOnly && buyOnly) || (symbol.sellOnly && sellOnly)) {
                    if (!symbol.closed) {
                        if (!AppContext.instance.account.isTradingAllowed) {
                            itemBottomLayout.visibility = View.GONE
                        } else {
                            itemBottomLayout.visibility = View.VISIBLE

                        }
                    } else {
                        itemBottomLayout.visibility = View.GONE
                    }
                } else {
                    itemBottomLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives DragDropSwipeAdapter the handle view for each row type; any other holder type returns
     * null.
     */
    override fun getViewToTouchToStartDraggingItem(
        item: Symbol,
        viewHolder: ViewHolder,
        position: Int
    ): View? {
        var holdView: View? = null
        if (viewHolder is SimpleViewHolder) {
            holdView = viewHolder.dragView
        } else if (viewHolder is LandViewHolder) {
            holdView = viewHolder.dragView
        }
        return holdView
    }

    /**
     * A new ListFilter is created on each call, set to the simple-symbol mode constant.
     */
    override fun getFilter(): Filter {
        return ListFilter(this, ListFilter.SYMBOL_SIMPLE_FILTER)
    }

    /**
     * The diff callback compares old and new symbol lists when dataSet is replaced.
     */
    override fun createDiffUtil(
        oldList: List<Symbol>,
        newList: List<Symbol>,
    ): DragDropSwipeDiffCallback<Symbol> {
        return SymbolDiffCallback(oldList, newList)
    }

    companion object {
        // A symbol counts as traded when it is the only one listed or an open position uses it.
        protected fun isTradedSymbol(adapter: SymbolSimpleAdapter, symbol: Symbol): Boolean {
            var isTraded = false
            // The size comes from filteredSymbols, so a filter that leaves a single match marks
            // that symbol as traded.
            if (adapter.filteredSymbols.size <= 1) {
                isTraded = true
            }
            // Each position's script name is compared with the symbol name ignoring case, so
            // "eurusd" matches "EURUSD"; the loop stops at the first match.
            val Positions = TradeManager.positions
            if (Positions != null && !Positions.isEmpty()) {
                for (t in Positions) {
                    val trade = t as Trade?
                    if (trade!!.script.name.equals(symbol.name, ignoreCase = true)) {
                        isTraded = true
                        break
                    }
                }
            }
            return isTraded
        }
    }
}
