package com.lanredor.arktrader.data.model

import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.AppUtils

/**
 * One entry of the account history (getUserHistory). historyType is a HistoryType value: 1 open,
 * 2 close, 3 money, 4 entry order, 5 SL/TP order. type is the server's side or money kind ("Buy",
 * "Sell", "Buy Limit", "Deposit", "Withdrawal", "Adjustment", "Credit", "CreditIn", "CreditOut",
 * "Bonus"). A close entry points at its open position through openPositionId, 0 for none.
 *
 * After loading, HistoryCache calls [setSymbol] for trade entries, [setOpenDate] for open and close
 * entries and [setDateTime] for every entry. symbol, isExpanded and shouldAddStarInStatement are
 * not part of the JSON.
 */
data class History(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("historyType")
    val historyType: Int = 0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("currencyId")
    val currencyId: Int = 0,
    @SerializedName("currencyName")
    val currencyName: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("closeAmount")
    val closeAmount: Double = 0.0,
    @SerializedName("openPrice")
    val openPrice: Double = 0.0,
    @SerializedName("closePrice")
    val closePrice: Double = 0.0,
    @SerializedName("netClosePrice")
    val netClosePrice: Double = 0.0,
    @SerializedName("closeProfit")
    val closeProfit: Double = 0.0,
    @SerializedName("netProfit")
    val netProfit: Double = 0.0,
    @SerializedName("commission")
    val commission: Double = 0.0,
    @SerializedName("openPositionCommission")
    val openPositionCommission: Double = 0.0,
    @SerializedName("openPositionId")
    val openPositionId: Long = 0,
    @SerializedName("refCurrencyPrice")
    val refCurrencyPrice: Double = 0.0,
    @SerializedName("orderSLPrice")
    val orderSLPrice: Double = 0.0,
    @SerializedName("orderTPPrice")
    val orderTPPrice: Double = 0.0,
    @SerializedName("userCurrencyBidPrice")
    val userCurrencyBidPrice: Double? = null,
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("dateTime")
    var dateTime: String = "",
    @SerializedName("openDate")
    var openDate: String = "",
    @SerializedName("deleted")
    val deleted: Boolean = false,
    var isExpanded: Boolean = false,
    var shouldAddStarInStatement: Boolean = false
) {
    /** The symbol of a trade entry, looked up by [setSymbol]; null when the user has no privilege on it. */
    @Transient
    var symbol: Symbol? = null

    fun setSymbol() {
        symbol = SymbolRepository.findSymbol(currencyId)
    }

    /** Rewrites dateTime from the server's format into the system date-time format. */
    fun setDateTime() {
        dateTime = formatDate(dateTime)
    }

    /** Rewrites openDate the way [setDateTime] rewrites dateTime. */
    fun setOpenDate() {
        openDate = formatDate(openDate)
    }

    // Same rule as Symbol.formatTime: an empty or unparseable text is kept as it is, and the
    // millisecond-hiding preference defaults to true.
    private fun formatDate(text: String): String {
        if (text.isEmpty()) return text
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).parse(text)
            AppSession.getInstance().formatSystemDateTime(
                date, 1, 2, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", true)
            )
        } catch (e: ParseException) {
            e.printStackTrace()
            text
        }
    }

    /**
     * Commission as the statement shows it: negated, with grouping commas and two decimals (2.5
     * gives "-2.50"), or "---" when there is none. The history screen parses it back, dropping the
     * commas, when commission counts as premium.
     */
    val commissionText: String
        get() = amountText(commission)

    /** The opening commission of the position, in the form of [commissionText]. */
    val openPositionCommissionText: String
        get() = amountText(openPositionCommission)

    private fun amountText(value: Double): String =
        if (value == 0.0) "---" else String.format(Locale.US, "%,.2f", -value)

    /** Open price with the symbol's decimal digits. */
    val openPriceText: String
        get() = priceText(openPrice)

    /** Close price with the symbol's decimal digits. */
    val closePriceText: String
        get() = priceText(closePrice)

    /** Stop-loss price of an order entry with the symbol's decimal digits. */
    val orderSLPriceText: String
        get() = priceText(orderSLPrice)

    /** Take-profit price of an order entry with the symbol's decimal digits. */
    val orderTPPriceText: String
        get() = priceText(orderTPPrice)

    // Locale.US keeps '.' as the decimal separator; without a symbol the price is printed as is.
    private fun priceText(price: Double): String {
        val digits = symbol?.decimalDigits ?: return price.toString()
        return String.format(Locale.US, "%.${digits}f", price)
    }
}
