/*
 * Runs a profit calculator screen where the user picks a currency pair, a buy or sell side, a
 * trade size and open and close prices, and sees a computed total. onCreateView inflates the
 * layout, checks that its required children exist and wraps the ones in use in a
 * CalculateProfitBinding. View creation, configuration changes and unhiding all call refreshViews,
 * which resets the inputs, reloads symbols and attaches the press-and-hold steppers. loadSymbols
 * keeps symbols, selectedSymbolIndex and selectedPolicy in step; it and selectSymbol both end in
 * updatePrices, which refills the prices and recomputes the total.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.CurrencyPolicy
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.osensetrader.osensetrader.R
import java.math.BigDecimal
import java.util.Locale
import kotlin.jvm.internal.Ref

class CurrencyPairScreen : BaseFragment() {

    /**
     * Set in onCreateView; lateinit, so reading it earlier throws, which is why onHiddenChanged
     * and showSymbolDropDown check isInitialized first.
     */
    lateinit var binding: CalculateProfitBinding
    lateinit var viewModel: AmountViewModel

    /**
     * Holds only symbols with currencyTypeId 1, sorted by name, and is replaced on every
     * loadSymbols call.
     */
    var symbols: List<Symbol> = emptyList()
    /**
     * Index into symbols; loadSymbols and selectCurrentSymbol clamp it to 0..lastIndex, so after
     * the list shrinks it can point to a different pair.
     */
    var selectedSymbolIndex = 0
    /**
     * Set to 0 for the buy item and 1 for any other item; updateTotal adds one before passing it
     * on.
     */
    var accountIndex: Int = 0

    /**
     * Both stepper setup methods attach nothing while this is null.
     */
    var selectedPolicy: CurrencyPolicy? = null

    /**
     * loadSymbols runs on every resume and refresh, and this flag makes it attach the pair field's
     * listeners only once.
     */
    var listenersAttached = false

    /**
     * The same instance is registered in onResume and unregistered in onPause under one event
     * name, which lets unregister match it.
     */
    val symbolsUpdateListener = DispatchObserver(this, 2)

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongPressActions() {
        // Wires the trade size buttons to repeating updaters bound to tradeSizeEdit and the
        // selected policy's per-deal amounts; with no policy it returns with nothing attached.
        val policy = selectedPolicy ?: return

        // The step goes in as a mutable LongRef box, and each button gets its own box starting at
        // 100, so the two updaters never share a step value.
        val addStep = Ref.LongRef()
        addStep.element = 100L
        val addUpdater = AutoRepeatTimer(
            addStep,
            "+",
            this,
            binding.tradeSizeEdit,
            policy.minimumAmountPerDeal,
            policy.maximumAmountPerDeal
        )
        binding.tradeSizeAddButton.setOnTouchListener(TouchRepeatListener(addUpdater))

        val minusStep = Ref.LongRef()
        minusStep.element = 100L
        val minusUpdater = AutoRepeatTimer(
            minusStep,
            "-",
            this,
            binding.tradeSizeEdit,
            policy.minimumAmountPerDeal,
            policy.minimumAmountPerDeal
        )
        binding.tradeSizeMinusButton.setOnTouchListener(TouchRepeatListener(minusUpdater))

        binding.tradeSizeEdit.addTextChangedListener(AmountTextWatcher(this, 0))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongPressActionsOpenClosePrice() {
        // Attaches four price steppers with bounds of plus or minus Double.MAX_VALUE, so this code
        // sets no practical price limit; each touch listener also receives a distinct integer from
        // 0 to 3.
        if (selectedPolicy == null) return

        val openPriseAdd = createPriceAdjuster(binding.openPriceEdit, "+", Double.MAX_VALUE)
        binding.openPriceAddButton.setOnTouchListener(PriceRepeatTouchListener(openPriseAdd, 0))

        val openPriseMinus = createPriceAdjuster(binding.openPriceEdit, "-", -Double.MAX_VALUE)
        binding.openPriceMinusButton.setOnTouchListener(PriceRepeatTouchListener(openPriseMinus, 1))

        val closePriseAdd = createPriceAdjuster(binding.closePriceEdit, "+", Double.MAX_VALUE)
        binding.closePriceAddButton.setOnTouchListener(PriceRepeatTouchListener(closePriseAdd, 2))

        val closePriseMinus = createPriceAdjuster(binding.closePriceEdit, "-", -Double.MAX_VALUE)
        binding.closePriceMinusButton.setOnTouchListener(PriceRepeatTouchListener(closePriseMinus, 3))

        binding.closePriceEdit.addTextChangedListener(AmountTextWatcher(this, 1))
        binding.openPriceEdit.addTextChangedListener(AmountTextWatcher(this, 2))
    }

    fun createPriceAdjuster(
        targetField: EditText,
        direction: String,
        limit: Double
    ): PriceAdjustStepper {
        // Each call makes a fresh box starting at 100, so no two price steppers share step state.
        val stepHolder = Ref.LongRef()
        stepHolder.element = 100L
        return PriceAdjustStepper(stepHolder, direction, this, targetField, limit)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refreshing here resets the trade size and spinner, as on first display.
        refreshViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When isBuy is true the title is buy_amount, otherwise profit_calculator; it is set
        // through the activity when one is attached, and also directly on the toolbar title view
        // if that exists.
        val isAccountCurrentBinary = AppContext.instance.isBuy

        val titleResId = if (isAccountCurrentBinary) R.string.buy_amount else R.string.profit_calculator

        activity?.let { setToolbarTitle(it.getString(titleResId)) }

        getToolbarTitleView()?.text = getString(titleResId)

        val view = inflater.inflate(R.layout.calculate_profit_fragment, container, false)

        // Every listed child must exist in the layout; the first missing one aborts inflation
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val closePriceMinusButton = requireChild(R.id.bClosePriceMinus) as ImageButton
        val closePriceAddButton = requireChild(R.id.bClosePriseAdd) as ImageButton
        val openPriceMinusButton = requireChild(R.id.bOpenPriceMinus) as ImageButton
        val openPriceAddButton = requireChild(R.id.bOpenPriseAdd) as ImageButton
        // Children that are checked but not kept must still exist; a missing one throws
        // NullPointerException with its resource name, and a wrong type throws ClassCastException.
        requireChild(R.id.bSubmit) as Button
        val tradeSizeAddButton = requireChild(R.id.bTradeSizeAdd) as ImageButton
        val tradeSizeMinusButton = requireChild(R.id.bTradeSizeMinus) as ImageButton
        requireChild(R.id.cl_amount) as ConstraintLayout
        requireChild(R.id.cl_buySell) as ConstraintLayout
        requireChild(R.id.cl_closePrice) as ConstraintLayout
        requireChild(R.id.cl_currencyPair) as ConstraintLayout
        requireChild(R.id.cl_depositCurrency) as ConstraintLayout
        requireChild(R.id.cl_openPrice) as ConstraintLayout
        val closePriceEdit = requireChild(R.id.et_closePrice) as EditText
        val openPriceEdit = requireChild(R.id.et_openPrice) as EditText
        val tradeSizeEdit = requireChild(R.id.et_tradeSize) as EditText
        requireChild(R.id.ll_request) as LinearLayout
        requireChild(R.id.llSubmit) as LinearLayout
        requireChild(R.id.nsv_content) as ScrollView
        val buySellSpinner = requireChild(R.id.spinner_buySell) as MaterialSpinner
        val currencyPairView = requireChild(R.id.spinner_currencyPair) as MaterialAutoCompleteTextView
        requireChild(R.id.spinner_depositCurrency) as MaterialSpinner
        requireChild(R.id.tv_buySell) as TextView
        requireChild(R.id.tv_closePrice) as TextView
        requireChild(R.id.tv_currencyPair) as TextView
        requireChild(R.id.tv_depositCurrency) as TextView
        requireChild(R.id.tv_openPrice) as TextView
        val totalView = requireChild(R.id.tv_total) as TextView
        requireChild(R.id.tvTradeSize) as TextView

        // The root is cast to ConstraintLayout, and the binding holds only the views the other
        // methods use.
        binding = CalculateProfitBinding(
            view as ConstraintLayout,
            closePriceMinusButton,
            closePriceAddButton,
            openPriceMinusButton,
            openPriceAddButton,
            tradeSizeAddButton,
            tradeSizeMinusButton,
            closePriceEdit,
            openPriceEdit,
            tradeSizeEdit,
            buySellSpinner,
            currencyPairView,
            totalView
        )
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[AmountViewModel::class.java]

        return binding.root
    }

    override fun getScreenId(): Long {
        return FragmentIds.PROFIT_CALCULATOR
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshViews()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing can happen when no view was ever created; the check avoids reading an
        // unset binding.
        if (!hidden && this::binding.isInitialized) {
            refreshViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration comes before the load, and onPause removes it before calling super.
        EventBus.register("com.lanredor.arktrader.GetAllSymbols", symbolsUpdateListener)
        loadSymbols()
    }

    override fun onPause() {
        EventBus.unregister("com.lanredor.arktrader.GetAllSymbols", symbolsUpdateListener)
        super.onPause()
    }

    fun refreshViews() {
        // Each refresh resets the trade size to the formatted value of 1.0 and replaces the
        // spinner items and their listener.
        binding.tradeSizeEdit.setText(AppContext.instance.formatAmount(1.0, null))

        val items = listOf(getString(R.string.buy), getString(R.string.sell))

        binding.buySellSpinner.apply {
            setItems(items)
            setOnItemSelectedListener { _, _, _, item ->
                this@CurrencyPairScreen.accountIndex = if ((item as String) == getString(R.string.buy)) 0 else 1
                updateTotal()
            }
        }

        loadSymbols()
        setupLongPressActions()
        setupLongPressActionsOpenClosePrice()
    }

    fun loadSymbols() {
        // With an empty list it returns at once, leaving the previous policy, adapter and prices
        // as they were.
        symbols = SymbolRepository.getSymbols()
            .filter { it.currencyTypeId == 1 }
            .sortedWith(compareBy { it.name })
        if (symbols.isEmpty()) return

        // Example: with index 4 and a new list of 3 symbols, clamping gives 2. If the trimmed text
        // exactly and case-sensitively equals a name, the index then moves to that symbol instead.
        selectedSymbolIndex = selectedSymbolIndex.coerceIn(0, symbols.lastIndex)
        val typed = binding.currencyPairView.text?.toString()?.trim().orEmpty()
        if (typed.isNotEmpty()) {
            val matchedIndex = symbols.indexOfFirst { it.name == typed }
            if (matchedIndex != -1) {
                selectedSymbolIndex = matchedIndex
            }
        }

        selectedPolicy = CurrencyPolicyRepository.findPolicyById(symbols[selectedSymbolIndex].id)

        binding.currencyPairView.apply {
            setAdapter(SymbolDropdownAdapter(requireContext(), symbols))
            // A threshold of 1 makes suggestions appear after a single typed character.
            threshold = 1
        }
        selectCurrentSymbol()
        updatePrices()

        if (!listenersAttached) {
            listenersAttached = true
            binding.currencyPairView.setOnEditorActionListener { _, actionId, event ->
                val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || isEnter) {
                    matchTypedSymbol()
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after matching.
                false
            }
            binding.currencyPairView.setOnClickListener {
                showSymbolDropDown()
            }
            binding.currencyPairView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showSymbolDropDown()
                }
            }
            binding.currencyPairView.setOnItemClickListener(CurrencyPairItemClickListener(this, 1))
        }
    }

    fun showSymbolDropDown() {
        if (!this::binding.isInitialized) return
        (binding.currencyPairView.adapter as? SymbolDropdownAdapter)?.filter?.filter(null)
        binding.currencyPairView.showDropDown()
    }

    fun selectCurrentSymbol() {
        if (symbols.isEmpty()) return
        selectedSymbolIndex = selectedSymbolIndex.coerceIn(0, symbols.lastIndex)
        val text = symbols[selectedSymbolIndex].name
        // Passing false to setText sets the pair name without running the adapter's filtering.
        binding.currencyPairView.setText(text, false)
        // Posting moves the cursor to the end only after the new text has been applied.
        binding.currencyPairView.post { binding.currencyPairView.setSelection(text.length) }
    }

    fun selectSymbol(symbol: Symbol) {
        // Symbols are matched by id; if the id is absent the first symbol is chosen. updatePrices
        // then reloads the policy and prices.
        selectedSymbolIndex = symbols.indexOfFirst { it.id == symbol.id }.takeIf { it != -1 } ?: 0
        val text = symbols[selectedSymbolIndex].name
        binding.currencyPairView.setText(text, false)
        updatePrices()
    }

    fun matchTypedSymbol() {
        if (symbols.isEmpty()) return
        val query = binding.currencyPairView.text?.toString()?.trim().orEmpty()
        // The match ignores case and surrounding spaces, so " eurusd" selects "EURUSD". With no
        // match, the current pair's name is written back over the typed text.
        val matched = symbols.firstOrNull { it.name.equals(query, ignoreCase = true) }
        if (matched != null) {
            selectSymbol(matched)
        } else {
            selectCurrentSymbol()
        }
    }

    fun updatePrices() {
        // Requires a non-empty symbols list and a valid index; indexing throws otherwise.
        selectedPolicy = CurrencyPolicyRepository.findPolicyById(symbols[selectedSymbolIndex].id)
        val symbol = symbols[selectedSymbolIndex]
        // Open takes bidWithSpread and close takes askWithSpread, each with decimalDigits places
        // in Locale.US so the separator is a dot; with 5 digits, 1.1 becomes "1.10000".
        binding.openPriceEdit.setText(String.format(Locale.US, "%.${symbol.decimalDigits}f", symbol.bidWithSpread))
        binding.closePriceEdit.setText(String.format(Locale.US, "%.${symbol.decimalDigits}f", symbol.askWithSpread))
        updateTotal()
    }

    fun updateTotal() {
        if (symbols.isEmpty()) return
        // Text that does not parse as a decimal, blank text included, counts as zero.
        val amount = binding.tradeSizeEdit.text?.toString()?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Thousands separators are dropped; a leading "." gets a "0" in front
        val openPrice = binding.openPriceEdit.text?.takeUnless { it.isBlank() }
            ?.let {
                val raw = binding.openPriceEdit.text.toString()
                // Examples: "1,234.5" becomes 1234.5, ".75" becomes 0.75, and text that still
                // fails to parse gives 0.0.
                val cleaned = raw.replace(",", "")
                (if (cleaned.startsWith(".")) "0$cleaned" else cleaned).toDoubleOrNull()
            } ?: 0.0
        val closePrice = binding.closePriceEdit.text?.takeUnless { it.isBlank() }
            ?.let {
                val raw = binding.closePriceEdit.text.toString()
                val cleaned = raw.replace(",", "")
                (if (cleaned.startsWith(".")) "0$cleaned" else cleaned).toDoubleOrNull()
            } ?: 0.0
        // The amount is scaled by the unit multiplier for amountUnitId, which falls back to 1 when
        // it is null, unparsable or not positive; for example, 2 with a multiplier of 100000
        // passes 200000.0.
        val symbol = symbols[selectedSymbolIndex]
        // Buy/sell side is passed one-based
        val value = ProfitCalculator.calculate(
            symbol,
            accountIndex + 1,
            amount
                .multiply(AmountUnitRepository.getMultiplier(symbol.amountUnitId)?.toString()?.toBigDecimalOrNull()
                    ?.takeIf { unitValue -> unitValue > BigDecimal.ZERO }
                    ?: BigDecimal.ONE
                ).toDouble(),
            openPrice,
            closePrice,
            symbol.getRefSymbol(),
            PublicSettingsRepository
        ).value

        // In Locale.US this groups thousands with commas and rounds to two places, so 1234.567
        // shows as "1,234.57".
        binding.totalView.text = String.format(Locale.US, "%,.2f", value)
    }
}
