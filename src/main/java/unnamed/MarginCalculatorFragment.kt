/*
 * Computes the holding and intraday margin for one symbol, trade side and amount, and shows both
 * values along with the side's current price. onCreateView inflates and checks the layout, then
 * builds the binding that every other method reads. loadSymbols runs from onViewCreated,
 * onHiddenChanged and onConfigurationChanged. It fills the side spinner and the symbol dropdown,
 * restores the selection, loads the symbol's policy, resets the amount and attaches the input
 * listeners. The spinner, the dropdown, the +/- buttons and the amount watcher all lead to
 * recalculateMargin. That method reads the shared fields selectedIndex, sideIndex, currencyPolicy
 * and selectedSymbol, so loadSymbols must run after binding is set.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.lanredor.arktrader.data.model.CurrencyPolicy
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.osensetrader.osensetrader.R
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.Locale
import kotlin.jvm.internal.Ref

class MarginCalculatorFragment : BaseFragment() {
    lateinit var binding: ChartViewBinding
    private var symbols: List<Symbol> = listOf()
    private var selectedSymbol: Symbol? = null
    private var selectedIndex: Int = 0
    private var sideIndex: Int = 0
    private var currencyPolicy: CurrencyPolicy? = null
    private var listenersAttached = false
    private var amountWatcher: TextWatcher? = null
    lateinit var viewModel: AmountViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same string resource is used for both toolbars, chosen by whether the session is in
        // buy mode.
        val titleRes = if (AppSession.getInstance().isBuy) R.string.buy_value else R.string.margin_calculator
        activity?.let {
            setToolbarTitle(it.getString(titleRes)) // toolbar
        }
        getToolbarTitleView()?.text = getString(titleRes) // activity toolbar
        val ver = inflater.inflate(
            R.layout.calculate_margin_fragment,
            container,
            false
        )
        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T = ver.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + ver.resources.getResourceName(id))
        val addButton: ImageButton = requireChild(R.id.bAmountAdd)
        val minusButton: ImageButton = requireChild(R.id.bAmountMinus)
        // These lookups only check that the views exist; their results are not kept.
        requireChild<ConstraintLayout>(R.id.clAmount)
        requireChild<ConstraintLayout>(R.id.cl_buySell)
        requireChild<ConstraintLayout>(R.id.cl_currencyPair)
        requireChild<ConstraintLayout>(R.id.clHoldingMargin)
        requireChild<ConstraintLayout>(R.id.clIntradyMargin)
        requireChild<ConstraintLayout>(R.id.clRate)
        val amountEdit: EditText = requireChild(R.id.etAmount)
        requireChild<TextView>(R.id.lblHoldingMargin)
        requireChild<TextView>(R.id.lblIntradyMargin)
        requireChild<TextView>(R.id.lblRate)
        requireChild<LinearLayout>(R.id.ll_request)
        requireChild<ScrollView>(R.id.nsv_content)
        val sideSpinner: MaterialSpinner = requireChild(R.id.spinner_buySell)
        val currencyPairView: MaterialAutoCompleteTextView = requireChild(R.id.spinner_currencyPair)
        val holdingMarginView: TextView = requireChild(R.id.tvHoldingMargin)
        val intradyMarginView: TextView = requireChild(R.id.tvIntradyMargin)
        val rateView: TextView = requireChild(R.id.tvRate)
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = ChartViewBinding(
            root = ver as ConstraintLayout,
            addButton = addButton,
            minusButton = minusButton,
            amountEdit = amountEdit,
            sideSpinner = sideSpinner,
            currencyPairView = currencyPairView,
            holdingMarginView = holdingMarginView,
            intradyMarginView = intradyMarginView,
            rateView = rateView
        )

        // The view model is scoped to this fragment, so it survives configuration changes together
        // with the fragment.
        viewModel = ViewModelProvider(this)[AmountViewModel::class.java]

        return binding.root
    }

    /**
     * This does nothing until a policy is loaded, so it is re-run at the end of every loadSymbols.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongPressActionsOpenClosePrice() {
        //------------------------ Add, Minus buttons
        currencyPolicy?.also { cur ->
            val addDelay = Ref.LongRef()
            // The starting repeat delay of 100 is held in a Ref.LongRef, which the timer receives
            // as a shared mutable holder.
            addDelay.element = 100L
            binding.addButton.setOnTouchListener(
                TouchRepeatListener(
                    AutoRepeatTimer(addDelay, "+", this, binding.amountEdit, cur.minimumAmountPerDeal, cur.maximumAmountPerDeal)
                ))
            val minusDelay = Ref.LongRef()
            minusDelay.element = 100L
            binding.minusButton.setOnTouchListener(
                TouchRepeatListener(
                    AutoRepeatTimer(minusDelay, "-", this, binding.amountEdit, cur.minimumAmountPerDeal, cur.minimumAmountPerDeal)
                ))

            // This runs on every reload, so the old watcher is removed first. Otherwise each
            // reload would add one more recalculation per keystroke.
            amountWatcher?.let { binding.amountEdit.removeTextChangedListener(it) }
            // doAfterTextChanged returns the watcher it registers; keeping it is what lets the
            // next call remove it.
            amountWatcher = binding.amountEdit.doAfterTextChanged {
                recalculateMargin()
            }
        }
    }

    /**
     * The fragment reloads whenever it is hidden or shown, not only when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        loadSymbols()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSymbols()
    }
    override fun getScreenId(): Long = FragmentIds.MARGIN_CALCULATOR

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        loadSymbols()
    }

    fun selectCurrencyPair() {
        if (symbols.isEmpty()) return
        // The index is clamped because the symbol list may have shrunk since the index was last
        // set.
        selectedIndex = selectedIndex.coerceIn(0, symbols.lastIndex)
        val text = symbols[selectedIndex].name
        binding.currencyPairView.apply {
            setText(text, false) // filter=false (don’t show dropdown)
            // Posting defers placing the caret until after the text is laid out, so the caret ends
            // up after the last character.
            post { setSelection(text.length) }
        }
    }

    fun recalculateMargin() {
        // If the index is out of range, the last selected symbol is kept instead.
        var symbol = symbols.getOrNull(selectedIndex) // Symbol dropdown list
        symbol?.let { selectedSymbol = it }
        // An empty field, a blank field or text that is not a plain number all count as an amount
        // of zero.
        val amount: BigDecimal = binding.amountEdit.text?.toString()?.trim().let {
            it?.toBigDecimalOrNull()
        } ?: ZERO
        // If no symbol has ever been selected, the method returns and the margin views keep their
        // old text.
        symbol = selectedSymbol ?: run {
            return
        }

        // Multiplier of the amount unit; missing or non-positive values count as one
        val miniUnit = AmountUnitRepository.getMultiplier(symbol.amountUnitId)?.toString()?.toBigDecimalOrNull() ?: 1.toBigDecimal()
        // For example, multiplier 10 and amount 3 give 30. A multiplier of 0 or below leaves the
        // amount unchanged.
        val contractUnit = miniUnit.let { cont ->
            if (cont > ZERO) amount * cont else amount // Calculate only for positive multiplier
        }

        val amountMult = contractUnit.toDouble()
        val contractSize = symbol.contractSize
        var refBidSpread: Double
        var refAskSpread: Double
        // A reference rate is used only when referenceCurrencyId is above 1. Otherwise, or when
        // getRefSymbol gives null, the factor stays 1.0.
        val refValue = if (symbol.referenceCurrencyId > 1) symbol.getRefSymbol() else null
        refBidSpread = refValue?.bidWithSpread ?: 1.0
        refAskSpread = refValue?.askWithSpread ?: 1.0
        // With indirect calculation the reference rate is inverted, so 1.25 becomes 0.8.
        if (!symbol.refDirectCalculation) {
            refBidSpread = 1.0.div(refBidSpread)
            refAskSpread = 1.0.div(refAskSpread)
        }

        // This local variable shadows the field, which uses 0 for buy and 1 for sell.
        val sideIndex = sideIndex + 1 // BUY=1, SELL=2

        // Margin type 1 is a fixed amount per unit, any other type a percentage of the position value
        val holdingMargin =
            currencyPolicy?.let {
                if (sideIndex == 1) {
                    // The buy side uses the percentage formula only when the ask is positive;
                    // otherwise it falls back to rate × amount.
                    if ((if (it.buyHoldingMargin == -1.0) it.requiredMarginTypeId else it.buyHoldingMarginType).let { s ->
                            s != 1 && symbol.askWithSpread != .0 && symbol.askWithSpread > .0 }) {
                        (if (it.buyHoldingMargin == -1.0) it.requiredMargin else it.buyHoldingMargin).div(100) * (symbol.askWithSpread * amountMult * contractSize) * refAskSpread }
                    else (if (it.buyHoldingMargin == -1.0) it.requiredMargin else it.buyHoldingMargin).times(amountMult)
                } else {
                    if ((if (it.sellHoldingMargin == -1.0) it.sellRequiredMarginType else it.sellHoldingMarginType).let { s ->
                            s == 1 }) { (if (it.sellHoldingMargin == -1.0) it.sellRequiredMargin else it.sellHoldingMargin).times(amountMult) }
                    else {
                        // A sell price of zero or below also falls back to the fixed formula.
                        if (symbol.bidWithSpread != .0 && symbol.bidWithSpread > .0) {
                            (if (it.sellHoldingMargin == -1.0) it.sellRequiredMargin else it.sellHoldingMargin).div(100) * (symbol.bidWithSpread * amountMult * contractSize) * refBidSpread }
                        else (if (it.sellHoldingMargin == -1.0) it.sellRequiredMargin else it.sellHoldingMargin).times(amountMult)
                    }
                }
            } ?: .0

        // The intraday margin always uses the required margin fields, never the holding ones.
        val intradyMargin =
            currencyPolicy?.let {
                if (sideIndex == 1) {
                    if (it.requiredMarginTypeId != 1) {
                        // With the percentage type and no positive ask, the intraday margin is
                        // zero rather than the fixed formula.
                        if (symbol.askWithSpread == .0 || !(symbol.askWithSpread > .0)) .0 * amountMult
                        else (it.requiredMargin.div(100)) * (amountMult * symbol.askWithSpread * contractSize) * refAskSpread
                    } else it.requiredMargin.times(amountMult)
                } else {
                    if (it.sellRequiredMarginType != 1) {
                        if (symbol.bidWithSpread == .0 || !(symbol.bidWithSpread > .0)) .0 * amountMult
                        else (it.sellRequiredMargin.div(100)) * (amountMult * symbol.bidWithSpread * contractSize) * refBidSpread
                    } else it.sellRequiredMargin.times(amountMult)
                }
            } ?: .0

        // Locale.US fixes the separators, so 12000.0 is shown as "12,000.00" on any device locale.
        val locale = Locale.US
        binding.holdingMarginView.text = String.format(locale,"%,.2f", holdingMargin)
        binding.intradyMarginView.text = String.format(locale,"%,.2f", intradyMargin)
        updatePriceLabel()
    }
    /**
     * The symbol list must not be empty, because index 0 is read when no id matches.
     */
    fun selectSymbol(symbol: Symbol) {
        // Find symbol index in symbols list or fallback to first
        val idx = symbols.indexOfFirst { it.id == symbol.id }.takeIf { it != -1 } ?: 0
        selectedIndex = idx
        binding.currencyPairView.setText(symbols[idx].name, false)
        // Selecting a symbol reloads its policy and resets the amount, and this also triggers the
        // recalculation.
        updateAmountFromPolicy()
        updatePriceLabel()
    }

    fun onSearchTextChanged() {
        if (symbols.isEmpty()) return

        val text = binding.currencyPairView.text?.toString()?.trim() ?: ""
        // A typed name must match a symbol exactly apart from letter case. Otherwise the field
        // reverts to the current selection.
        val found = symbols.find { it.name.equals(text, ignoreCase = true) }
        found?.let { selectSymbol(it) } ?: run { selectCurrencyPair() }
    }

    /**
     * selectedIndex must be a valid index into symbols; both callers ensure this.
     */
    fun updateAmountFromPolicy() {
        // Get policy by symbol id
        currencyPolicy = CurrencyPolicyRepository.findPolicyById(symbols[selectedIndex].id)
        selectedSymbol = symbols[selectedIndex]
        selectedSymbol?.let {
            val minimum = currencyPolicy?.minimumAmountPerDeal ?: 0.0
            // Minimums below 1 become 1, so a minimum of 0.5 shows 1 and a minimum of 10 shows 10.
            val first = if (minimum < 0.0 || minimum < 1.0) 1.0 else minimum
            val formattedAmount: String = AppSession.getInstance().formatAmount(first, null)
            // Show in edit field
            binding.amountEdit.setText(formattedAmount)
        }
        recalculateMargin()
    }

    fun updatePriceLabel() {
        // Buy (side 0) shows the ask price and sell shows the bid price, matching the prices used
        // in the margin formulas.
        selectedSymbol?.let { binding.rateView.text = if (sideIndex == 0) it.formatPrice(it.askWithSpread) else it.formatPrice(it.bidWithSpread) }
    }

    fun loadSymbols() {
        // Set up spinner for trade direction (0: Buy, 1: Sell)
        binding.sideSpinner.setItems<String>(ArrayList<String>().apply {
            add(getString(R.string.buy))
            add(getString(R.string.sell)) })
        // The previous side is restored after the items are reset, so a reload keeps the user's
        // choice.
        binding.sideSpinner.setSelectedIndex(sideIndex)
        // The listener is replaced on each reload, so only one stays active.
        binding.sideSpinner.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> {
            view,
            position,
            id,
            item ->
                sideIndex = position
                recalculateMargin()
        })

        // Load symbols and select the current one
        symbols = SymbolRepository.getSymbols().filter { it.currencyTypeId == 1 }.sortedWith(
            compareBy { symUnit -> symUnit.name}) // Sort symbols by name
        symbols.also {
            if (it.isNotEmpty()) {
                selectedIndex = selectedIndex.coerceIn(0, symbols.lastIndex) // Clamp index to valid range
                val selectedSymbolText = binding.currencyPairView.text?.toString()?.trim() ?: ""
                if (selectedSymbolText.isNotEmpty()) {
                    // A name still in the field, matched exactly and case-sensitively, takes
                    // priority over the stored index.
                    symbols.indexOfFirst { sym -> sym.name == selectedSymbolText } // Find by name
                        .takeIf { index -> index != -1 }?.also {
                        selectedIndex = it // Update selectedIndex
                    }
                }

                // The policy is loaded here as well as in updateAmountFromPolicy, so it matches
                // the restored index before the dropdown is built.
                currencyPolicy = CurrencyPolicyRepository.findPolicyById(symbols[selectedIndex].id)
                val adapter = SymbolDropdownAdapter(
                    requireContext(),
                    symbols)

                binding.currencyPairView.setAdapter(adapter)
                binding.currencyPairView.threshold = 1 // Show dropdown after 1 character

                selectCurrencyPair() // Select symbol
                updateAmountFromPolicy() // Update amount and margins

                // Add listeners once
                if (!listenersAttached) {
                    listenersAttached = true

                    // Listener for IME Search action
                    binding.currencyPairView.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
                        onSearchTextChanged()
                        true // consume action
                    })
                    // Show dropdown whole list on click
                    binding.currencyPairView.setOnClickListener {
                        showCurrencyDropDown()
                    }
                    // Show dropdown whole list on focus
                    binding.currencyPairView.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) showCurrencyDropDown()
                    }
                    // A pick selects the symbol the list shows in that row, filtered or not
                    binding.currencyPairView.setOnItemClickListener(CurrencyPairItemClickListener(this, 0))
                }
            }
        }

        // These run even when the list is empty, in which case they keep the previous policy and
        // symbol.
        setupLongPressActionsOpenClosePrice()
        updatePriceLabel()
    }

    fun showCurrencyDropDown() {
        // This guard protects calls made before onCreateView has set the binding.
        if (!::binding.isInitialized) return
        val adapter = binding.currencyPairView.adapter as? SymbolDropdownAdapter
        // The adapter's filter is run with a null constraint before the list opens, so earlier
        // typing does not limit what is shown.
        adapter?.filter?.filter(null)
        binding.currencyPairView.showDropDown()
    }
}
