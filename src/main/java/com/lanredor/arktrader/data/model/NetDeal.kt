package com.lanredor.arktrader.data.model

import com.lanredor.arktrader.data.global.DealsItemType
import com.lanredor.arktrader.data.global.PosType
import com.osensetrader.osensetrader.R
import java.math.BigDecimal
import unnamed.AppUtils

/**
 * The net position of one symbol and side: the session's open positions (or orders) of a symbol
 * summed up. Sums are BigDecimal so that adding many deals does not pile up rounding error.
 *
 * cellType and isExpanded are list state the net deals screen keeps on the row; the adapter
 * compares copies (data class copy) of the deals it shows.
 */
data class NetDeal(
    var symbolId: Int = 0,
    var symbolName: String? = null,
    var symbol: Symbol? = null,
    var type: PosType = PosType.BUY,
    var amount: BigDecimal = BigDecimal.ZERO,
    var netHedged: BigDecimal = BigDecimal.ZERO,
    var averageOpenPrice: BigDecimal = BigDecimal.ZERO,
    var averageRefPrice: BigDecimal = BigDecimal.ZERO,
    var currenPrice: BigDecimal = BigDecimal.ZERO,
    var commission: BigDecimal = BigDecimal.ZERO,
    var profitLoss: BigDecimal = BigDecimal.ZERO,
    var userCurrencyAvgBid: BigDecimal = BigDecimal.ZERO,
    var symbolPipLocation: Int = 0,
    var isExpanded: Boolean = false,
    var cellType: DealsItemType = DealsItemType.TYPE_ITEM,
    /** The open positions summed up into this net deal. */
    var sourcePositions: ArrayList<Trade> = ArrayList()
) {
    /** Localized side: trade_Buy for BUY, trade_Sell for SELL. */
    val positionTypeText: String
        get() = AppUtils.getAppContext().getString(if (type == PosType.SELL) R.string.trade_Sell else R.string.trade_Buy)

    /**
     * Label of the net deal in the transfer screen's position list, "<name>, <side> <amount>".
     * The deal sheet passes it as PositionDetail and the transfer screen looks it up again.
     */
    fun netDealDetail(): String = "$symbolName, $positionTypeText ${amount.toPlainString()}"
}
