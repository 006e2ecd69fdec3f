/*
 * Drives a screen that sends either money or open positions from the signed-in account to another
 * account id. onCreateView reads the arguments, inflates the layout and builds the binding by
 * checking each required view, throwing if one is missing. onActivityCreated shows or hides the
 * money and position tabs from the session's two enable flags, wires the listeners and fills the
 * spinners. The selected tab, read through isTransferPosition, decides which options, max-transfer
 * hint and submit path apply. onClick validates the inputs, then either splits the amount across a
 * net deal's source positions or builds one money form, stores a callback in TradeManager and
 * enqueues the API call.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.UserRepository
import unnamed.ServerRepository
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.materialspinner.MaterialSpinner
import com.osensetrader.osensetrader.R
import gun0912.tedkeyboardobserver.TedKeyboardObserver
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Observable
import java.util.Observer
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * Acts as its own click listener for the submit button, and as an Observer of AccountObservable
 * between onResume and onPause.
 */
class TransferMoneyFragment : BaseFragment(), View.OnClickListener, Observer {

    /**
     * Prefilled amount from the "Amount" argument, or 0.0 when it is absent. With a non-blank
     * symbolName it makes hasPrefilledAmount true.
     */
    var amount = 0.0

    /**
     * Assigned only in onCreateView, after every required view has been found. Any member that
     * touches the views must run after that.
     */
    lateinit var binding: ScrollContainerBinding

    /**
     * Set in setupSpinners. onClick reads its id as the sender of every request.
     */
    lateinit var currentUser: User
    /**
     * Filled by setupBaseCurrency from the session. onClick converts the money amount with its bid
     * when index 1 of the base spinner is selected.
     */
    lateinit var baseCurrency: Symbol

    var isPositionTransfer = false
    var selectedId = 0L
    var tradeEnabled = false
    /**
     * Maps each net deal's detail text to the deal. It is rebuilt in setupSpinners, and onClick
     * looks it up with the text at the position spinner's selected index.
     */
    var netDealsByDetail = hashMapOf<String, NetDeal>()
    /**
     * Detail texts in the same order as the position spinner's items, so a spinner index maps
     * straight to an entry here.
     */
    var netDealDetails = arrayListOf<String>()
    /**
     * Two entries: the base-currency label at index 0 and the base currency name at index 1.
     * getBaseCurrencySuffix indexes it with the base spinner's selection.
     */
    var baseCurrencyOptions = arrayListOf<String>()
    var selectedNetDeal = NetDeal()
    var pendingMessage: String = ""
    /**
     * From the "SymbolName" argument. A non-blank value turns on preselection in setupSpinners
     * and, with a positive amount, the prefilled position transfer.
     */
    var symbolName = ""
    /**
     * From the "PositionDetail" argument. setupSpinners selects the last net deal detail that
     * contains this text.
     */
    var positionDetail = ""

    /**
     * The two listeners differ only in their second argument, 0 here and 1 below. onResume
     * registers this one under the open-positions key and the other under the financial-status
     * key, and onPause removes both.
     */
    val openPositionsListener = TransferUpdateListener(this, 0)

    val financialStatusListener = TransferUpdateListener(this, 1)

    companion object {
        @JvmStatic
        fun refreshSpinners(fragment: TransferMoneyFragment) {
            fragment.setupSpinners()
        }

        @JvmStatic
        fun showResultDialog(fragment: TransferMoneyFragment, msg: String) {
            var resultMsg = msg
            if (resultMsg.contains("failed to connect to", true)) {
                resultMsg = ATraderApp.appContext.getString(R.string.failed_connect_server)
            }

            // A success text is shown as a long toast instead of a dialog only when the isPhysical
            // preference is true. For example, "Transfer done successfully" with isPhysical true
            // returns after the toast and builds no dialog.
            if (resultMsg.contains("done successfully", true)) {
                val isPhysical = AppUtils.getPrefs().pull("isPhysical", false)
                if (isPhysical) {
                    Toast.makeText(ATraderApp.appContext, resultMsg, Toast.LENGTH_LONG).show()
                    return
                }
            }

            if (resultMsg.equals("second password is invalid", true)) {
                resultMsg = fragment.getString(R.string.second_password_invalid)
            }

            val mDialog = AlertDialog.Builder(fragment.activity)
                .setTitle(AppSession.getInstance().alertTitle)
                .setMessage(resultMsg)
                .setPositiveButton(
                    android.R.string.ok
                ) { _, _ -> }
            mDialog.show()
        }
    }

    /**
     * The blocks below run in order, and later ones override the visibility that earlier ones set,
     * so moving a block changes which controls end up shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProvider(this)[TransferViewModel::class.java]

        // Position transfer off: drop the second tab and hide its radio button. Position transfer
        // on: show the position options and hide the money type group, which a later block may
        // show again.
        if (!AppSession.getInstance().positionTransferEnabled) {
            binding.tabTransferOption.getTabAt(1)?.let { binding.tabTransferOption.removeTab(it) }
            binding.rTransferPosition.visibility = GONE
        } else {
            setTransferOptionsVisible(true)
            binding.rgMoneyType.visibility = GONE
            binding.llMoneyType.visibility = GONE
        }

        // Money transfer off: removing tab 0 leaves the position tab first, if it is still
        // present, and the position radio is checked. Money transfer on: the money radio is
        // checked and the position options are hidden.
        if (!AppSession.getInstance().moneyTransferEnabled) {
            binding.tabTransferOption.getTabAt(0)?.let { binding.tabTransferOption.removeTab(it) }
            binding.rTransferMoney.visibility = GONE
            binding.rTransferPosition.isChecked = true

            binding.rgMoneyType.visibility = GONE
            binding.llMoneyType.visibility = GONE
            setTransferOptionsVisible(true)
        } else {
            setTransferOptionsVisible(false)
            binding.rgMoneyType.visibility = VISIBLE
            binding.llMoneyType.visibility = VISIBLE
            binding.rTransferMoney.isChecked = true
        }

        // A prefilled amount jumps straight to the position tab. Its index is 1 when both tabs
        // exist and 0 when the money tab was removed. Example: both flags on, symbolName set and
        // amount 2.5 selects tab 1 and writes "2.5" into the amount field.
        if (hasPrefilledAmount() && AppSession.getInstance().positionTransferEnabled) {
            val index = if (AppSession.getInstance().moneyTransferEnabled) 1 else 0
            binding.tabTransferOption.getTabAt(index)?.select()
            binding.rTransferPosition.isChecked = true

            binding.rgMoneyType.visibility = GONE
            binding.llMoneyType.visibility = GONE
            setTransferOptionsVisible(true)
            binding.etAmount.setText(amount.toString())
        }

        // Both the radio group and the tab layout call updateVisibility, so either control
        // switches the position options.
        binding.rgTransferOption.setOnCheckedChangeListener { _, _ ->
            updateVisibility()
        }

        binding.tabTransferOption.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateVisibility()
                updateMaxTransfer()

                // In quantity mode the money type controls are left as they are. Otherwise they
                // show only on the tab whose text equals the transfer-money string, and only when
                // the current server is not credit-transfer-only.
                if (AppSession.getInstance().isQuantityMode()) return

                if (tab?.text == getString(R.string.transfer_money) && !ServerRepository.currentServer.creditTransferOnly) {
                    binding.rgMoneyType.visibility = VISIBLE
                    binding.llMoneyType.visibility = VISIBLE
                } else {
                    binding.rgMoneyType.visibility = GONE
                    binding.llMoneyType.visibility = GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Initial money type visibility for the tab selected now. It repeats the tab listener's
        // rule without the server check, which the block after next applies.
        if (!AppSession.getInstance().isQuantityMode() && !isTransferPosition()) {
            binding.rgMoneyType.visibility = VISIBLE
            binding.llMoneyType.visibility = VISIBLE
        } else {
            binding.rgMoneyType.visibility = GONE
            binding.llMoneyType.visibility = GONE
        }

        // In quantity mode the amount label reads as a quantity on the position path.
        if (AppSession.getInstance().isQuantityMode()) {
            if (isTransferPosition()) {
                binding.tvAmount.text = ATraderApp.appContext.getString(R.string.quantity)
            }
        }

        // Credit-only servers hide the balance/credit choice outside quantity mode, overriding the
        // rule above.
        if (ServerRepository.currentServer.creditTransferOnly && !AppSession.getInstance().isQuantityMode()) {
            binding.rgMoneyType.visibility = GONE
            binding.llMoneyType.visibility = GONE
        }

        binding.bSubmit.setOnClickListener(this)
        binding.rgMoneyType.setOnCheckedChangeListener { _, _ ->
            updateMaxTransfer()
        }

        // Final pass: clear the inputs (keeping a prefilled amount), fill the spinners, then
        // settle visibility and the max-transfer hint for the current tab.
        clearInputs()
        setupSpinners()
        updateVisibility()
        updateMaxTransfer()

        activity?.let {
            TedKeyboardObserver(it).listen { }
        }
    }

    /**
     * Validates the form and starts at most one transfer request. The button is disabled first and
     * re-enabled on every validation failure below. On the request paths it stays disabled, and
     * the view is handed to the callback stored in TradeManager.
     */
    override fun onClick(view: View?) {
        view?.isEnabled = false
        val activity = ATraderApp.currentActivity

        val strMoney = binding.etAmount.getText().toString()
        val senderId = currentUser.id.toLong()
        // The receiver is checked first, and an empty field stops here. A non-empty receiver is
        // parsed with toLong, which throws for text that is not a whole number.
        if (binding.etReceiver.getText().isEmpty()) {
            view?.isEnabled = true
            activity.showMessage(getString(R.string.fill_receiver))
            return
        } else {
            val receiverId = binding.etReceiver.getText().toString().toLong()
            val strSecondPass = binding.etPassword.getText().toString()
            // An empty amount, or one that parses to zero, is rejected before the sender and
            // password checks.
            if (strMoney == "" || NumberParser.parseAmount(strMoney) == 0.0) {
                view?.isEnabled = true
                activity.showMessage(getString(R.string.do_trade_amount))
                return
            }
            // Sending to one's own id is refused. For example, sender 1001 and receiver 1001 shows
            // the sender error.
            if (java.lang.Long.valueOf(senderId) == receiverId) {
                view?.isEnabled = true
                activity.showMessage(getString(R.string.transfer_sender_error))
            } else if (strSecondPass.isEmpty()) {
                view?.isEnabled = true
                activity.showMessage(getString(R.string.fill_second_password))
            } else {
                // Only the submit button leads to a request.
                if (view?.id == R.id.bSubmit) {
                    if (isTransferPosition()) {
                        // No loaded net deals means there is nothing to transfer.
                        if (netDealDetails.size == 0) {
                            view?.isEnabled = true
                            activity.showMessage(getString(R.string.no_position_for_transfer))
                            return
                        }

                        // The spinner index selects a detail text, which picks the deal. An
                        // unknown text falls back to an empty NetDeal.
                        val netDeal =
                            netDealsByDetail.get(netDealDetails[binding.spPosition.selectedIndex])
                                ?: NetDeal()

                        // Asking for more than the deal's amount opens a dialog showing the
                        // available amount, and no request is sent. Its buy-more button gets the
                        // deal and 10; its OK button only closes the dialog.
                        if (NumberParser.parseAmount(strMoney) > NumberParser.toDouble(netDeal.amount)) {
                            AlertDialog.Builder(ATraderApp.currentActivity)
                                .setTitle(ATraderApp.appContext.getString(R.string.insufficient_deal))
                                .setMessage(
                                    String.format(
                                        getString(R.string.bigger_amount_transfer_error),
                                        AppSession.getInstance().formatAmount(netDeal.amount, netDeal.symbol)
                                    )
                                )
                                .setPositiveButton(
                                    ATraderApp.appContext.getString(R.string.buy_more),
                                    BuyMoreClickListener(netDeal, 10)
                                )
                                .setNegativeButton(
                                    ATraderApp.appContext.getString(R.string.btn_ok),
                                ) { _, _ -> }.show()
                            view?.isEnabled = true

                            return
                        }

                        // BigDecimal keeps the repeated subtraction exact while the amount is
                        // spread over positions.
                        var remainingTransfer = BigDecimal.valueOf(NumberParser.parseAmount(strMoney))

                        val transferList: ArrayList<DataModel.TransferPositionForm> = arrayListOf()

                        // Sorting the deal's own list by ticket id fixes the order in which
                        // positions are drawn down, lowest ticket first.
                        netDeal.sourcePositions.sortWith { first, second ->
                            first.ticketID.compareTo(second.ticketID)
                        }

                        val positionReceiverId = binding.etReceiver.getText().toString().toLong()
                        val positionSecondPass = binding.etPassword.getText().toString()

                        // Spread the requested amount over the deal's source positions
                        var index = 0
                        // Each position gives at most its open amount, until the request is
                        // covered or the positions run out. Example: a request of 5 over open
                        // amounts 3 and 4 yields forms of 3 and 2. A request of 10 over the same
                        // yields 3 and 4 and leaves 3 unsent.
                        while (remainingTransfer > BigDecimal.ZERO && index < netDeal.sourcePositions.size) {
                            val position = netDeal.sourcePositions[index]

                            position.script.let { symbol ->
                                var transferAmountForPosition = remainingTransfer
                                if (remainingTransfer > BigDecimal.valueOf(
                                        position.posOpenAmount
                                    )
                                ) {
                                    transferAmountForPosition = BigDecimal.valueOf(
                                        position.posOpenAmount
                                    )
                                }

                                when (position.posType) {
                                    1 -> symbol.bidShown
                                    2 -> symbol.askShown
                                }

                                val transferPositionModel = DataModel.TransferPositionForm(
                                    positionReceiverId,
                                    positionSecondPass,
                                    position.ticketID,
                                    NumberParser.toDouble(transferAmountForPosition),
                                    "Transfer Position"
                                )

                                // A position with a zero open amount gives a zero share, which is
                                // left out of the list.
                                if (transferAmountForPosition > BigDecimal.ZERO) {
                                    transferList.add(transferPositionModel)
                                }

                                remainingTransfer -= transferAmountForPosition
                            }

                            index++
                        }

                        AppUtils.getPrefs().pull("isPhysical", false)

                        // The callback is stored in TradeManager before the call is enqueued. It
                        // carries the activity, the button, this fragment, the deal, the amount
                        // text and the receiver.
                        activity.showLoading()
                        TradeManager.callback = TransferPositionCallback(
                            activity,
                            view,
                            this,
                            netDeal,
                            strMoney,
                            receiverId
                        )

                        // All position forms travel in one request.
                        val mTransPositionCall =
                            ApiClient.api.transferPosition(DataModel.TransferPositionRequest(transferList))

                        mTransPositionCall.enqueue(TransferPositionResponseCallback())
                    } else {
                        // Money path: the amount is sent as entered unless the base currency
                        // option at index 1 is chosen.
                        var amount = NumberParser.parseAmount(strMoney)
                        if (binding.spinnerBase.getSelectedIndex() == 1) {
                            // Convert the entered amount using the base currency rate
                            var decimal = BigDecimal(amount)
                            val currency = baseCurrency
                            // Currency ids 0 and 1 are left unconverted. The bid is turned into
                            // plain text, with commas removed and a zero added before a leading
                            // dot, only to test that it is non-zero. The conversion itself uses
                            // the BigDecimal bid.
                            if (currency.id != 0 && currency.id != 1) {
                                val bid = BigDecimal(currency.bid)
                                val plainBid = bid.toPlainString()
                                val currencyMaxRate: Double =
                                    (
                                        plainBid.replace(",", "").let {
                                            if (it.startsWith(".")) {
                                                "0".plus(it)
                                            } else {
                                                it
                                            }
                                        }
                                    ).toDoubleOrNull() ?: 0.0

                                if (currencyMaxRate != 0.0) {
                                    // Without direct calculation the amount is multiplied by the
                                    // bid; with it, the amount is divided by the bid to 10
                                    // decimals, rounding half up. Example: 100 at bid 1.25 gives
                                    // 125 when multiplied and 80 when divided.
                                    if (!currency.refDirectCalculation) {
                                        decimal = decimal.multiply(bid)
                                    } else {
                                        decimal = decimal.divide(bid, 10, RoundingMode.HALF_UP)
                                    }
                                }
                            }
                            amount = NumberParser.toDouble(decimal)
                        }

                        // The transfer type is 1 for balance or quantity mode and 2 for credit.
                        // The comment field goes along unchanged.
                        val transferType = getTransferType()
                        val comment = binding.etComment.getText().toString()
                        val moneyTransferModel = DataModel.TransferMoneyForm(
                            receiverId,
                            senderId,
                            strSecondPass,
                            transferType,
                            amount,
                            comment
                        )

                        // The request holder becomes TradeManager's callback before the call is
                        // enqueued. It holds the amount text as typed, not the converted amount.
                        activity.showLoading()
                        val moneyRequest = TransferMoneyRequest()
                        moneyRequest.activity = activity
                        moneyRequest.view = view
                        moneyRequest.fragment = this
                        moneyRequest.amount = strMoney
                        moneyRequest.receiverId = receiverId
                        TradeManager.callback = moneyRequest

                        val mTransMoneyCall = ApiClient.api.transferMoney(moneyTransferModel)

                        mTransMoneyCall.enqueue(TransferMoneyResponse())
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSpinners() {

        val allDealsMap = UserRepository.users
            .associateBy({ it.accountString() }, { it.id.toLong() })
        val allPositionMap = TradeManager.positions
            .associateBy({ it.positionDetail() }, { it.ticketID })

        val allPositionMapInverse = allPositionMap.entries.associate { (k, v) -> v to k }

        val dealDetailList = UserRepository.users.map { it.accountString() }
        val positions = TradeManager.positions
        val positionDetailList = positions.map { position ->
            position.positionDetail()
        }

        // The last user whose id equals the session user id wins. With no match, a default User
        // becomes the sender.
        currentUser =
            UserRepository.users.findLast { it.id == AppSession.getInstance().userId } ?: User()

        binding.tvSender.setText(currentUser.accountString())

        val allDeals = AppSession.getInstance().netDeals + AppSession.getInstance().otherNetDeals
        val allDealsByDetail: HashMap<String, NetDeal> =
            LinkedHashMap<String, NetDeal>().let { map ->
                allDeals.associateTo(map) { netDeal ->
                    Pair(netDeal.netDealDetail(), netDeal)
                }
            }
        netDealsByDetail = allDealsByDetail

        val netDealStrings: List<String> = allDeals.map { it.netDealDetail() }
        netDealDetails = ArrayList(netDealStrings)

        // With no deals the spinner shows the select-position prompt and gets no items.
        if (netDealDetails.isEmpty()) {
            binding.spPosition.setText(getString(R.string.select_position))
        } else {
            binding.spPosition.setItems(netDealDetails)
        }

        Log.e("PositionDetail", "PositionDetail mNetDealStrings.size ${netDealDetails.size}")
        // Preselection runs only when a symbol name was passed. It picks the last detail
        // containing positionDetail; a miss gives index -1, which leaves the current selection
        // unchanged.
        try {
            // Preselect the position passed in the arguments
            if (symbolName != "") {
                val dealDetail =
                    netDealDetails.findLast { it.contains(positionDetail) }
                val spinnerIndex =
                    netDealDetails.indexOf(dealDetail)
                if (spinnerIndex >= 0) binding.spPosition.setSelectedIndex(spinnerIndex)

                Log.e(
                    "PositionDetail",
                    "PositionDetail $positionDetail  spinnerIndex $spinnerIndex"
                )
            }
        } catch (ex: Exception) {
            // Any exception during preselection is logged, and setup continues.
            ex.message?.let { Log.e("PositionDetail not found in mNetDealStrings:", it) }
        }

        setupBaseCurrency()
        updateVisibility()
    }

    /**
     * The base currency card stays hidden and index 0, the plain base-currency label, is selected.
     * onClick converts the amount only when index 1 is selected.
     */
    fun setupBaseCurrency() {
        binding.clBaseCurrency.visibility = GONE
        baseCurrency = AppSession.getInstance().baseCurrency
        baseCurrencyOptions =
            arrayListOf(getString(R.string.base_currency), baseCurrency.name)
        binding.spinnerBase.setItems(baseCurrencyOptions)
        binding.spinnerBase.setSelectedIndex(0)
    }

    /**
     * Shows or hides the position card and its spinner area together. The position label stays
     * hidden in both cases.
     */
    fun setTransferOptionsVisible(visible: Boolean) {
        val mVisible = if (visible) VISIBLE else GONE
        binding.cardPosition.visibility = mVisible
        binding.clPosition.visibility = mVisible
        binding.tvPositionLbl.visibility = GONE

    }

    /**
     * Picks the toolbar title from the two enable flags. Both flags on or both off give the
     * combined title; otherwise the title matches the enabled kind. setToolbarTitle is skipped
     * when the fragment has no activity.
     */
    fun updateTitle() {

        var title = activity?.getString(R.string.transfer_m_p)
        if (AppSession.getInstance().moneyTransferEnabled && !AppSession.getInstance().positionTransferEnabled) {
            title = activity?.getString(R.string.transfer_money)
        }
        if (!AppSession.getInstance().moneyTransferEnabled && AppSession.getInstance().positionTransferEnabled) {
            title = activity?.getString(R.string.transfer_position)
        }
        title?.let { setToolbarTitle(it) }
        val tvTitle = getToolbarTitleView()
        tvTitle?.text = title
    }

    /**
     * On the position path the hint is hidden. Otherwise credit transfers (type 2) may send the
     * credit, and other types may send balance minus used margin; a negative result shows as 0.
     * Example: balance 1000 and used margin 1200 give -200, shown as 0 with the user's currency
     * sign.
     */
    fun updateMaxTransfer() {
        if (isTransferPosition()) {
            binding.tvMaxTransfer.visibility = GONE
            return
        }

        val sessionUser = AppSession.getInstance().getCurrentUser()

        val maxTransfer = when (getTransferType()) {
            2 -> {
                MarginCalculator.currentStanding.credit.let {
                    if (it < 0.0) 0.0 else it
                }
            }

            else -> {
                MarginCalculator.currentStanding.balance.minus(
                    MarginCalculator.currentStanding.usedMargin
                ).let {
                    if (it < 0.0) 0.0 else it
                }
            }
        }

        val maxTransferText = String.format(
            getString(R.string.transfer_up_to_tip),
            AppSession.getInstance().formatAmount(maxTransfer).trim(),
            sessionUser.currencySign
        )

        binding.tvMaxTransfer.text = maxTransferText
        binding.tvMaxTransfer.visibility = VISIBLE
    }

    /**
     * The arguments are read before the layout is inflated. Missing ones leave an empty symbol
     * name, an amount of 0.0 and an empty position detail.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        symbolName = arguments?.getString("SymbolName") ?: ""
        arguments?.getInt("SymbolId")
        amount = arguments?.getDouble("Amount") ?: 0.0
        positionDetail = arguments?.getString("PositionDetail") ?: ""

        updateTitle()

        val view =
            inflater.inflate(R.layout.transfer_money_fragment, container, false)

        // Every view of the layout must be present; a missing one is reported by its id
        var id = R.id.bAmountQuestion
        // The loop body runs once. Each lookup sets id just before it, so a break leaves id naming
        // the missing view for the exception below. Views that are only checked, not stored, are
        // not part of the binding.
        bind@ do {
            if ((ViewBindings.findChildViewById<View>(view, R.id.bAmountQuestion) as Button?) == null) break@bind
            id = R.id.bSubmit
            val bSubmit = ViewBindings.findChildViewById<View>(view, R.id.bSubmit) as Button? ?: break@bind
            id = R.id.card_position
            val cardPosition =
                ViewBindings.findChildViewById<View>(view, R.id.card_position) as MaterialCardView? ?: break@bind
            id = R.id.card_receiver
            if ((ViewBindings.findChildViewById<View>(view, R.id.card_receiver) as MaterialCardView?) == null) break@bind
            id = R.id.card_sender
            if ((ViewBindings.findChildViewById<View>(view, R.id.card_sender) as MaterialCardView?) == null) break@bind
            id = R.id.cl_amount
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_amount) as MaterialCardView?) == null) break@bind
            id = R.id.cl_amount_parent
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_amount_parent) as ConstraintLayout?) == null) break@bind
            id = R.id.cl_base_currency
            val clBaseCurrency =
                ViewBindings.findChildViewById<View>(view, R.id.cl_base_currency) as MaterialCardView? ?: break@bind
            id = R.id.cl_comment
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_comment) as ConstraintLayout?) == null) break@bind
            id = R.id.cl_password
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_password) as ConstraintLayout?) == null) break@bind
            id = R.id.cl_position
            val clPosition =
                ViewBindings.findChildViewById<View>(view, R.id.cl_position) as ConstraintLayout? ?: break@bind
            id = R.id.cl_receiver
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_receiver) as ConstraintLayout?) == null) break@bind
            id = R.id.cl_sender
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_sender) as ConstraintLayout?) == null) break@bind
            id = R.id.etAmount
            val etAmount = ViewBindings.findChildViewById<View>(view, R.id.etAmount) as EditText? ?: break@bind
            id = R.id.etComment
            val etComment = ViewBindings.findChildViewById<View>(view, R.id.etComment) as EditText? ?: break@bind
            id = R.id.et_password
            val etPassword =
                ViewBindings.findChildViewById<View>(view, R.id.et_password) as TextInputEditText? ?: break@bind
            id = R.id.et_receiver
            val etReceiver = ViewBindings.findChildViewById<View>(view, R.id.et_receiver) as EditText? ?: break@bind
            id = R.id.llMoneyType
            val llMoneyType =
                ViewBindings.findChildViewById<View>(view, R.id.llMoneyType) as LinearLayout? ?: break@bind
            id = R.id.llSubmit
            if ((ViewBindings.findChildViewById<View>(view, R.id.llSubmit) as LinearLayout?) == null) break@bind
            id = R.id.ll_transfer
            val llTransfer =
                ViewBindings.findChildViewById<View>(view, R.id.ll_transfer) as LinearLayout? ?: break@bind
            id = R.id.llTransferOption
            if ((ViewBindings.findChildViewById<View>(view, R.id.llTransferOption) as LinearLayout?) == null) break@bind
            id = R.id.nsv_content
            if ((ViewBindings.findChildViewById<View>(view, R.id.nsv_content) as ScrollView?) == null) break@bind
            id = R.id.rBalance
            if ((ViewBindings.findChildViewById<View>(view, R.id.rBalance) as RadioButton?) == null) break@bind
            id = R.id.rCredit
            if ((ViewBindings.findChildViewById<View>(view, R.id.rCredit) as RadioButton?) == null) break@bind
            id = R.id.rTransferMoney
            val rTransferMoney =
                ViewBindings.findChildViewById<View>(view, R.id.rTransferMoney) as RadioButton? ?: break@bind
            id = R.id.rTransferPosition
            val rTransferPosition =
                ViewBindings.findChildViewById<View>(view, R.id.rTransferPosition) as RadioButton? ?: break@bind
            id = R.id.rgMoneyType
            val rgMoneyType =
                ViewBindings.findChildViewById<View>(view, R.id.rgMoneyType) as RadioGroup? ?: break@bind
            id = R.id.rgTransferOption
            val rgTransferOption =
                ViewBindings.findChildViewById<View>(view, R.id.rgTransferOption) as RadioGroup? ?: break@bind
            id = R.id.sp_position
            val spPosition =
                ViewBindings.findChildViewById<View>(view, R.id.sp_position) as MaterialSpinner? ?: break@bind
            id = R.id.spinner_base
            val spinnerBase =
                ViewBindings.findChildViewById<View>(view, R.id.spinner_base) as MaterialSpinner? ?: break@bind
            id = R.id.tab_transferOption
            val tabTransferOption =
                ViewBindings.findChildViewById<View>(view, R.id.tab_transferOption) as TabLayout? ?: break@bind
            id = R.id.tvAmount
            val tvAmount = ViewBindings.findChildViewById<View>(view, R.id.tvAmount) as TextView? ?: break@bind
            id = R.id.tvComment
            if ((ViewBindings.findChildViewById<View>(view, R.id.tvComment) as TextView?) == null) break@bind
            id = R.id.tv_maxTransfer
            val tvMaxTransfer =
                ViewBindings.findChildViewById<View>(view, R.id.tv_maxTransfer) as TextView? ?: break@bind
            id = R.id.tv_password
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_password) as TextView?) == null) break@bind
            id = R.id.tv_positionLbl
            val tvPositionLbl =
                ViewBindings.findChildViewById<View>(view, R.id.tv_positionLbl) as TextView? ?: break@bind
            id = R.id.tv_receiverLbl
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_receiverLbl) as TextView?) == null) break@bind
            id = R.id.tv_sender
            val tvSender = ViewBindings.findChildViewById<View>(view, R.id.tv_sender) as TextView? ?: break@bind
            id = R.id.tv_senderLbl
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_senderLbl) as TextView?) == null) break@bind

            // The root is cast to ConstraintLayout, and the binding receives the found views in
            // constructor order before the root is returned.
            val root = view as ConstraintLayout
            binding = ScrollContainerBinding(
                root, bSubmit, cardPosition, clBaseCurrency,
                clPosition, etAmount, etComment, etPassword, etReceiver,
                llMoneyType, llTransfer, rTransferMoney, rTransferPosition,
                rgMoneyType, rgTransferOption, spPosition, spinnerBase,
                tabTransferOption, tvAmount, tvMaxTransfer, tvPositionLbl, tvSender
            )
            return root
        } while (false)

        // Reached only through a break. The message includes the resource name of the first
        // missing view.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * The title is refreshed each time the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateTitle()
        }
    }

    /**
     * Hides the keyboard for the receiver field, then registers both listeners and the observer.
     * onPause undoes each registration using the same keys and instances.
     */
    override fun onResume() {
        super.onResume()

        val activity = ATraderApp.appContext
        hideKeyboard(activity, binding.etReceiver)

        ResultReceiverRegistry.register("com.lanredor.arktrader.GetOpenPositions", openPositionsListener)
        ResultReceiverRegistry.register("com.lanredor.arktrader.GetFS", financialStatusListener)
        AccountObservable.addObserver(this)
    }

    override fun onPause() {
        super.onPause()

        ResultReceiverRegistry.unregister("com.lanredor.arktrader.GetOpenPositions", openPositionsListener)
        ResultReceiverRegistry.unregister("com.lanredor.arktrader.GetFS", financialStatusListener)
        AccountObservable.deleteObserver(this)
    }

    override fun update(observable: Observable?, arg: Any?) {
    }

    /**
     * Empties the receiver, comment and password fields. The amount keeps its prefilled value when
     * hasPrefilledAmount holds, for example 2.5 becomes "2.5".
     */
    fun clearInputs() {
        if (hasPrefilledAmount()) {
            binding.etAmount.setText(amount.toString())
        } else {
            binding.etAmount.setText("")
        }
        binding.etComment.setText("")
        binding.etReceiver.setText("")
        binding.etPassword.setText("")
    }

    override fun getScreenId(): Long {
        return FragmentIds.TRANSFER_MONEY
    }

    /**
     * Returns an empty suffix when the session's base currency mode is "1". Otherwise it returns a
     * space plus the option selected in the base spinner, for example a space and the currency
     * name at index 1.
     */
    fun getBaseCurrencySuffix(): String = if (AppSession.getInstance().baseCurrencyMode.equals(
            "1", ignoreCase = true
        )
    ) "" else " " + baseCurrencyOptions[binding.spinnerBase.getSelectedIndex()]

    /**
     * Quantity mode always gives 1. Otherwise rCredit gives 2, and rBalance or no checked button
     * gives 1.
     */
    fun getTransferType(): Int {
        val quantityMode = AppSession.getInstance().isQuantityMode()
        return if (quantityMode) {
            1
        } else {
            when (binding.rgMoneyType.checkedRadioButtonId) {
                R.id.rBalance -> 1
                R.id.rCredit -> 2
                else -> 1
            }
        }
    }

    /**
     * Needs both a non-blank symbol name and a positive amount. An amount of 0.0 or a blank name
     * gives false.
     */
    fun hasPrefilledAmount(): Boolean =
        symbolName.isNotBlank() && amount > 0.0

    /**
     * With money transfer disabled this is always the position path. With money on and positions
     * off it is the money path. With both on, any tab other than the first counts as the position
     * tab.
     */
    fun isTransferPosition(): Boolean {
        val hasMoneyTransfer = AppSession.getInstance().moneyTransferEnabled
        if (!hasMoneyTransfer) {
            return true
        }
        if (!AppSession.getInstance().positionTransferEnabled) {
            return false
        }
        return binding.tabTransferOption.selectedTabPosition != 0
    }

    /**
     * The position options show on the position tab (always when money transfer is disabled).
     */
    fun updateVisibility() {
        setTransferOptionsVisible(isTransferPosition())
    }
}
