package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.global.ActionType
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.fragment.UserListDialogFragment
import com.osensetrader.osensetrader.R
import java.math.BigDecimal
import unnamed.AccountsViewModel
import unnamed.ActivityDoTradeBinding
import unnamed.ApiCallback2
import unnamed.CurrencyPairItemClickListener
import unnamed.DialogClickHandler
import unnamed.SymbolDropdownAdapter
import unnamed.TradeManager

/**
 * The order ticket. The "ActionType" extra (ActionType.value) says what it is opened for: a new
 * market trade on "SymbolId"/"SymbolName", closing or managing the position "TicketId", closing it
 * by hedge, or editing the entry or SL/TP order "OrderId". The deals screen also passes "BuySell",
 * "Amount", "posPrice"/"OpenPrice", "SL" and "TP".
 *
 * A price typed makes a new trade entry orders at that price instead, one for each account it
 * goes to (below). Managing a position places a new SL/TP order on it; an order opened for editing
 * is an SL/TP order when "IsManagedOrder" says so, else an entry order. These close the ticket
 * once the gateway took them.
 *
 * New trades may be sent for several accounts at once: the accounts picked in
 * UserListDialogFragment (AccountsViewModel.selectedLiveData) each get a market form.
 *
 * The amount typed is checked first: an empty field, or one outside the symbol's currency policy
 * (minimumAmountPerDeal to maximumAmountPerDeal), is marked on the field and nothing is sent. The
 * ticket closes once the gateway took every order; an order it refused is shown with its message
 * and the ticket stays open.
 */
class DoTradeActivity : AppCompatActivity() {
    lateinit var binding: ActivityDoTradeBinding
    private val accountsViewModel: AccountsViewModel by viewModels()

    var actionType = ActionType.NEW_TRADE
    var selectedSymbol: Symbol? = null
    var selectedCharts = ArrayList<Int>()
    /** Expiry text of an entry order; the time picker appends " hh:mm" to it. */
    var timeText = ""
    var ticketId = 0L
    var orderId = 0L
    /** The order edited ("OrderId") is an SL/TP order ("IsManagedOrder"), not an entry order. */
    var isManagedOrder = false
    var buySell = PosType.BUY.value
    /** The amount field that was stepped or typed in last. */
    private var activeField: EditText? = null
    private var changing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoTradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        actionType = ActionType.fromValue(intent.getIntExtra("ActionType", ActionType.NEW_TRADE.value))
        ticketId = intent.getLongExtra("TicketId", 0L)
        orderId = intent.getLongExtra("OrderId", 0L)
        isManagedOrder = intent.getBooleanExtra("IsManagedOrder", false)
        buySell = intent.getIntExtra("BuySell", PosType.BUY.value)
        selectedSymbol = SymbolRepository.findSymbol(intent.getIntExtra("SymbolId", 0))
        intent.getStringExtra("SymbolName")?.let { binding.symbolDropdown.setText(it, false) }
        val amount = intent.getDoubleExtra("Amount", 0.0)
        if (amount > 0.0) binding.amountInput.setText(BigDecimal.valueOf(amount).toPlainString())
        val sl = intent.getDoubleExtra("SL", 0.0)
        val tp = intent.getDoubleExtra("TP", 0.0)
        if (sl > 0.0) binding.slInput.setText(sl.toString())
        if (tp > 0.0) binding.tpInput.setText(tp.toString())
        val openPrice = intent.getDoubleExtra("OpenPrice", intent.getDoubleExtra("posPrice", 0.0))
        if (openPrice > 0.0) binding.priceInput.setText(openPrice.toString())

        binding.amountPlus.setOnClickListener { stepValue(binding.amountInput, true) }
        binding.amountMinus.setOnClickListener { stepValue(binding.amountInput, false) }
        binding.accountsButton.setOnClickListener {
            UserListDialogFragment().show(supportFragmentManager, "accounts")
        }
        binding.buyButton.setOnClickListener { submit(it, PosType.BUY.value) }
        binding.sellButton.setOnClickListener { submit(it, PosType.SELL.value) }
        accountsViewModel.selectedLiveData.observe(this) { setupToolbar() }

        setupToolbar()
        setupScriptField()
        refreshTradeDetails()
    }

    /**
     * The symbol field lists the loaded symbols: a pick switches the symbol traded
     * (CurrencyPairItemClickListener kind 2), and gaining or losing focus is handled by
     * onScriptFieldFocusChanged (ScriptFieldFocusListener). Only a new trade may switch its
     * symbol; the other tickets act on a position or order of the symbol they were opened for.
     */
    fun setupScriptField() {
        val field = binding.symbolDropdown
        field.setAdapter(SymbolDropdownAdapter(this, SymbolRepository.getSymbols()))
        field.threshold = 1
        field.onItemClickListener = CurrencyPairItemClickListener(this, 2)
        field.onFocusChangeListener = ScriptFieldFocusListener(this)
        field.isEnabled = actionType == ActionType.NEW_TRADE
    }

    /**
     * The symbol field gained or lost focus. Gaining it lists every symbol to pick from. Losing it
     * takes a name typed that names a symbol (in any case) as the symbol traded; any other text is
     * replaced by the traded symbol's name again.
     */
    suspend fun onScriptFieldFocusChanged(hasFocus: Boolean) {
        val field = binding.symbolDropdown
        if (hasFocus) {
            (field.adapter as? SymbolDropdownAdapter)?.filter?.filter(null)
            field.showDropDown()
            return
        }
        val typed = field.text?.toString()?.trim().orEmpty()
        val named = SymbolRepository.getSymbols().firstOrNull { it.name.equals(typed, ignoreCase = true) }
        if (named != null) {
            onSymbolNameChanged(named.name)
            refreshTradeDetails()
        }
        selectedSymbol?.let { field.setText(it.name, false) }
    }

    /** Title of the ticket: the action, and how many accounts a new trade goes to. */
    fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val title = when (actionType) {
            ActionType.NEW_TRADE -> getString(R.string.trade)
            ActionType.CLOSE_POSITION -> getString(R.string.close_position)
            ActionType.CLOSE_BY_HEDGE -> getString(R.string.close_by_hedge)
            else -> getString(R.string.manage_position)
        }
        val accounts = accountsViewModel.selectedLiveData.value?.size ?: 0
        supportActionBar?.title = if (accounts > 1) "$title ($accounts)" else title
    }

    /** The symbol picked in the dropdown changed: forget the old one if the name differs. */
    fun onSymbolNameChanged(name: String) {
        if (selectedSymbol?.name != name) {
            selectedSymbol = SymbolRepository.getSymbols().firstOrNull { it.name == name }
        }
    }

    /** Shows the selected symbol's current prices on the buy and sell buttons. */
    fun refreshTradeDetails() {
        val symbol = selectedSymbol ?: return
        binding.buyButton.text = "${getString(R.string.trade_Buy)} ${symbol.formatPrice(symbol.askShown)}"
        binding.sellButton.text = "${getString(R.string.trade_Sell)} ${symbol.formatPrice(symbol.bidShown)}"
    }

    /** Shows the expiry picked so far (timeText) in the time field. */
    fun refreshExpiry() {
        binding.timeInput.error = null
        binding.timeInput.setSelection(binding.timeInput.text?.length ?: 0)
    }

    /** Steps the field by one unit, up when increase is true; an empty field starts at 0. */
    fun stepValue(field: EditText, increase: Boolean) {
        setFieldActive(field, true)
        onValueChanging()
        val current = field.text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        val next = if (increase) current.add(BigDecimal.ONE) else current.subtract(BigDecimal.ONE)
        field.setText(next.max(BigDecimal.ZERO).toPlainString())
    }

    /** Marks the field the user is changing, so that updates from prices leave it alone. */
    fun setFieldActive(field: EditText, active: Boolean) {
        activeField = if (active) field else null
    }

    /** A value is being changed by hand: stale field errors are cleared. */
    fun onValueChanging() {
        changing = true
        activeField?.error = null
    }

    private fun amount(): Double = binding.amountInput.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0

    /**
     * The gateway's answer to the orders sent (TradeManager's listener; market, entry, SL/TP and close-by-hedge
     * orders alike): with no message every order went through and the ticket closes (the screen
     * below reloads the account); a message
     * says what was refused, and the ticket stays open to correct and send again.
     */
    private val answer = object : ApiCallback2 {
        override fun onMessage(message: String) {
            if (message.isEmpty()) {
                setResult(RESULT_OK)
                finish()
                return
            }
            binding.buyButton.isEnabled = true
            binding.sellButton.isEnabled = true
            Toast.makeText(this@DoTradeActivity, message.trim(), Toast.LENGTH_LONG).show()
        }

        override fun onError(t: Throwable) {
            binding.buyButton.isEnabled = true
            binding.sellButton.isEnabled = true
            AppSession.getInstance().handleError(t, null)
        }
    }

    /**
     * Whether the amount typed may be sent: it must be given and lie within the symbol's currency
     * policy, when it has one. Otherwise the amount field shows why (an accepted amount clears it).
     */
    private fun amountAccepted(symbol: Symbol): Boolean {
        val amount = amount()
        val policy = symbol.currencyPolicy
        val error = when {
            binding.amountInput.text.isNullOrBlank() || amount <= 0.0 -> getString(R.string.do_trade_amount)
            policy != null && amount < policy.minimumAmountPerDeal ->
                getString(R.string.do_trade_min_amount, AppContext.instance.formatAmount(policy.minimumAmountPerDeal, symbol))
            policy != null && amount > policy.maximumAmountPerDeal ->
                getString(R.string.do_trade_max_amount, AppContext.instance.formatAmount(policy.maximumAmountPerDeal, symbol))
            else -> null
        }
        binding.amountInput.error = error
        return error == null
    }

    private fun submit(view: View, side: Int) {
        val symbol = selectedSymbol ?: return
        if (!amountAccepted(symbol)) return
        val amount = amount()
        when (actionType) {
            ActionType.CLOSE_POSITION -> {
                val price = if (buySell == PosType.BUY.value) symbol.bidShown else symbol.askShown
                val forms = arrayListOf(DataModel.CloseMarketForm(amount, price, "", symbol.serverTime, ticketId))
                view.isEnabled = false
                TradeManager.closeMarket(forms, answer)
            }
            ActionType.CLOSE_BY_HEDGE -> {
                // The position is closed against the open opposite positions of its symbol, as
                // much of each as the amount still needs; the sell ticket goes first in each pair.
                val position = TradeManager.findPositionByTicket(ticketId) ?: return
                val forms = ArrayList<DataModel.CloseByHedgeForm>()
                var remaining = amount
                val opposite = TradeManager.positions.filter {
                    it.script.id == position.script.id && it.posType != position.posType && it.posOpenAmount > 0.0
                }
                for (other in opposite) {
                    if (remaining <= 0.0) break
                    val part = minOf(remaining, other.posOpenAmount)
                    val (sell, buy) = if (position.posType == PosType.SELL.value) position to other else other to position
                    forms.add(DataModel.CloseByHedgeForm(part, "", "close by hedge", sell.ticketID, buy.ticketID))
                    remaining -= part
                }
                if (forms.isEmpty()) return
                view.isEnabled = false
                TradeManager.closeByHedge(forms, answer)
            }
            ActionType.MANAGE_POSITION -> {
                // A new SL/TP order on the position, for the amount typed; an empty price is none.
                val form = DataModel.SltpOrderForm(ticketId, priceOf(binding.slInput) ?: 0.0, priceOf(binding.tpInput) ?: 0.0, amount)
                view.isEnabled = false
                TradeManager.createSltp(arrayListOf(form), answer)
            }
            ActionType.UPDATE_ENTRY, ActionType.UPDATE_SLTP -> {
                // The order gets the values typed; an empty price or expiry stays as it was.
                view.isEnabled = false
                if (isManagedOrder) {
                    val form = DataModel.UpdateSltpForm(orderId, priceOf(binding.slInput), priceOf(binding.tpInput), amount)
                    TradeManager.updateSltp(form, answer)
                } else {
                    val form = DataModel.UpdateEntryForm(priceOf(binding.priceInput), amount, expiryDate = expiry())
                    TradeManager.updateEntry(orderId.toString(), form, answer)
                }
            }
            else -> {
                // A price typed makes the new trade an entry order at that price.
                if (priceOf(binding.priceInput) != null) return placeEntryOrders(view, symbol, side, amount)
                val price = if (side == PosType.BUY.value) symbol.askShown else symbol.bidShown
                val userIds = accountIds()
                val forms = userIds.mapTo(ArrayList()) {
                    DataModel.MarketForm(price, symbol.serverTime, "", amount, "", symbol.id, side, it,
                        priceOf(binding.slInput) ?: 0.0, priceOf(binding.tpInput) ?: 0.0)
                }
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.btn_confirmation))
                    .setPositiveButton(R.string.btn_yes, DialogClickHandler(this, forms, view))
                    .setNegativeButton(R.string.btn_no) { dialog, _ -> dialog.cancel() }
                    .show()
            }
        }
    }

    /** The confirmed orders go out. */
    fun processMarketForms(view: View, forms: ArrayList<DataModel.MarketForm>) {
        submitMarketForms(view, forms)
    }

    /** Sends the market orders; the gateway's answer closes the ticket or shows the refusal. */
    fun submitMarketForms(view: View, forms: ArrayList<DataModel.MarketForm>) {
        view.isEnabled = false
        TradeManager.newMarketFromForms(forms, answer)
    }

    /** The accounts a new trade goes to: those picked in UserListDialogFragment, else the user's own. */
    private fun accountIds(): List<Int> {
        val users: List<User> = accountsViewModel.selectedLiveData.value.orEmpty()
        return if (users.isEmpty()) listOf(AppContext.instance.userId.toIntOrNull() ?: 0) else users.map { it.id.toIntOrNull() ?: 0 }
    }

    /** The positive price typed in the field, or null when it is empty or not one. */
    private fun priceOf(field: EditText): Double? =
        field.text.toString().replace(",", "").toDoubleOrNull()?.takeIf { it > 0.0 }

    /** The expiry typed (the date, then the time picked), or null when there is none. */
    private fun expiry(): String? = binding.timeInput.text?.toString()?.trim()?.ifEmpty { null }

    /**
     * Sends an entry order at the price typed for each account a new trade goes to. Its type
     * follows the price: a buy below the ask (with the user's spread) is a buy limit (1), else a
     * buy stop (2); a sell above the bid is a sell limit (3), else a sell stop (4). It stands
     * until the expiry typed, if any.
     */
    private fun placeEntryOrders(view: View, symbol: Symbol, side: Int, amount: Double) {
        val price = priceOf(binding.priceInput) ?: return
        val orderType = if (side == PosType.BUY.value) {
            if (price < symbol.askWithSpread) 1 else 2
        } else {
            if (price > symbol.bidWithSpread) 3 else 4
        }
        val forms = accountIds().mapTo(ArrayList()) {
            DataModel.EntryOrderForm(symbol.id, amount, it, orderType, price, expiryDate = expiry() ?: "")
        }
        view.isEnabled = false
        TradeManager.createEntryOrder(forms, answer)
    }

    companion object {
        /** Read by ScriptFieldFocusListener; it carries no meaning of its own. */
        @JvmField
        val defaultCode = 0
    }
}
