package com.lanredor.arktrader.data.model

import com.lanredor.arktrader.data.global.DealsItemType
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.google.gson.annotations.SerializedName
import com.osensetrader.osensetrader.R

import java.math.BigDecimal
import java.util.Locale

import unnamed.AppUtils
import unnamed.MarginCalculator

/**
 * An open position, an entry order or an SL/TP order; getTrades, getEntryOrders and getSltps all
 * return this model. A positive ticketID marks a position, otherwise a positive orderId marks an
 * order. posType is 1 for BUY and 2 for SELL. orderType is 1 buy limit, 2 buy stop, 3 sell limit,
 * 4 sell stop, 5 SL/TP (attached to the position posTicketID) and 6 robo.
 *
 * itemType, isExpanded, askWithSpread, bidWithSpread, strSl and strTp are list state the deals
 * screen keeps on the row; mManageOrdersList and managedOrder are filled by
 * TradeManager.linkManagedOrders with the SL/TP orders of a position.
 */
data class Trade(
    @SerializedName("ticketID")
    val ticketID: Long = 0,
    @SerializedName("orderId")
    val orderId: Long = 0,
    @SerializedName("posTicketID")
    val posTicketID: Long = 0,
    @SerializedName("openPositionId")
    val openPositionId: Long = 0,
    @SerializedName("posType")
    val posType: Int = 0,
    @SerializedName("orderType")
    val orderType: Int = 0,
    @SerializedName("posCurrencyId")
    val posCurrencyId: Int = 0,
    @SerializedName("orderCurrencyId")
    val orderCurrencyId: Int = 0,
    @SerializedName("script")
    val script: Symbol = Symbol(),
    @SerializedName("posPrice")
    val posPrice: Double = 0.0,
    @SerializedName("posAmount")
    val posAmount: Double = 0.0,
    @SerializedName("posClosedAmount")
    val posClosedAmount: Double = 0.0,
    @SerializedName("posOpenAmount")
    var posOpenAmount: Double = 0.0,
    @SerializedName("posDate")
    val posDate: String = "",
    @SerializedName("posComment")
    val posComment: String = "",
    @SerializedName("orderPrice")
    val orderPrice: Double = 0.0,
    @SerializedName("orderAmount")
    var orderAmount: Double = 0.0,
    @SerializedName("orderDate")
    val orderDate: String = "",
    @SerializedName("orderComment")
    val orderComment: String = "",
    @SerializedName("expiryDate")
    val expiryDate: String = "",
    @SerializedName("orderSLPrice")
    val orderSLPrice: Double = 0.0,
    @SerializedName("orderTPPrice")
    val orderTPPrice: Double = 0.0,
    @SerializedName("sl")
    val sl: Double = 0.0,
    @SerializedName("tp")
    val tp: Double = 0.0,
    @SerializedName("commission")
    val commission: Double = 0.0,
    @SerializedName("pl")
    var pl: Double = 0.0,
    @SerializedName("currentPrice")
    var currentPrice: Double = 0.0,
    @SerializedName("userCurrencyBidPrice")
    val userCurrencyBidPrice: Double? = null,
    @SerializedName("roboDealerParameterType")
    val roboDealerParameterType: Int? = null,
    var askWithSpread: Double? = null,
    var bidWithSpread: Double? = null,
    var strSl: String = "",
    var strTp: String = "",
    var isExpanded: Boolean = false,
    var itemType: DealsItemType = DealsItemType.TYPE_ITEM
) {
    /** The SL/TP orders attached to this position. */
    @Transient
    var mManageOrdersList: ArrayList<Trade> = ArrayList()

    /** Header rows: whether the header's "select all" is on. */
    @Transient
    var isChecked: Boolean = false

    /** The last SL/TP order linked to this position. */
    @Transient
    var managedOrder: Trade? = null

    fun addManageOrderToList(order: Trade) {
        mManageOrdersList.add(order)
    }

    /**
     * Localized side of the position: trade_Buy for posType 1, trade_Sell for 2, and the number
     * itself for any other code.
     */
    val positionType: String
        get() = when (posType) {
            1 -> AppUtils.getAppContext().getString(R.string.trade_Buy)
            2 -> AppUtils.getAppContext().getString(R.string.trade_Sell)
            else -> posType.toString()
        }

    /**
     * Side of a robo order (orderType 6). One with an open position id works on that position
     * and is shown, like a sell, in red; one without opens a position and is shown as a buy.
     */
    val positionForRobo: String
        get() = AppUtils.getAppContext().getString(if (openPositionId > 0) R.string.trade_Sell else R.string.trade_Buy)

    /** Label of an entry order type 1 to 4; other types give "". */
    fun getStringFromLimitType(): String = when (orderType) {
        1 -> AppUtils.getAppContext().getString(R.string.trade_buy_limit)
        2 -> AppUtils.getAppContext().getString(R.string.trade_buy_stop)
        3 -> AppUtils.getAppContext().getString(R.string.trade_sell_limit)
        4 -> AppUtils.getAppContext().getString(R.string.trade_sell_stop)
        else -> ""
    }

    /**
     * Stop-loss prices of the attached SL/TP orders, each with the symbol's decimal digits and
     * joined by ", ". "---" when none has a stop loss.
     */
    fun getStrSL(): String = managedPrices { it.orderSLPrice }

    /** Take-profit prices of the attached SL/TP orders, formatted as [getStrSL] does. */
    fun getStrTP(): String = managedPrices { it.orderTPPrice }

    private fun managedPrices(price: (Trade) -> Double): String {
        // Locale.US keeps '.' as the decimal separator whatever the device locale is.
        val text = mManageOrdersList.map(price).filter { it > 0.0 }
            .joinToString(", ") { String.format(Locale.US, "%.${script.decimalDigits}f", it) }
        return text.ifEmpty { "---" }
    }

    /**
     * Sets what is left of a position (isPosition true, the only use) or the amount of an order.
     * Hedge pairing uses it to consume the open amounts of the trades it matches.
     */
    fun setAmount(amount: Double, isPosition: Boolean) {
        if (isPosition) posOpenAmount = amount else orderAmount = amount
    }

    /**
     * Sets pl, the position's profit at its script's live prices (with spread, as the row shows
     * them): a buy closes at the bid, (bid − open) × open amount × contract size, a sell at the
     * ask, (open − ask) × …; in
     * the account's currency by the reference symbol's bid (MarginCalculator.toRate, as the margin
     * converts; reference currency 1 needs none), rounded to cents. Orders, and prices not yet
     * known, leave pl as it is.
     */
    fun refreshPl() {
        val close = if (posType == 2) script.askWithSpread else script.bidWithSpread
        if (ticketID <= 0 || close <= 0.0 || refPrice() <= 0.0) return
        val diff = if (posType == 2) posPrice - close else close - posPrice
        val rate = MarginCalculator.toRate(BigDecimal.valueOf(refPrice()), script.refDirectCalculation)
        pl = Math.round(diff * posOpenAmount * script.contractSize * rate * 100) / 100.0
    }

    /**
     * The reference symbol's bid that the profit and the margin convert by (MarginCalculator.toRate);
     * 1 for reference currency 1, the account's own, and 0 while the reference symbol is not loaded.
     */
    fun refPrice(): Double =
        if (script.referenceCurrencyId == 1) 1.0 else script.getRefSymbol()?.bidWithSpread ?: 0.0

    /**
     * This trade with the loaded symbol of its currency (posCurrencyId of a position,
     * orderCurrencyId of an order) as its script, the one that follows the prices; the trade
     * itself when that symbol is not loaded (the account may not trade it).
     */
    fun withLoadedSymbol(): Trade =
        SymbolRepository.findSymbol(if (ticketID > 0) posCurrencyId else orderCurrencyId)?.let { copy(script = it) } ?: this

    /**
     * Label of the position in the transfer screen's position list. It starts with the symbol
     * name and the side ("<name>, <side>"), the text the deals menu passes as PositionDetail, and
     * ends with the ticket so that labels stay distinct.
     */
    fun positionDetail(): String = "${script.name}, $positionType (#$ticketID)"
}
