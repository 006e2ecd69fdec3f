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

    companion object {
        /**
         * The net deals of open positions: one per symbol and side, in the order the positions
         * come. amount is the sum of what remains open of each position (posAmount less
         * posClosedAmount), averageOpenPrice the average of their open prices weighted by it,
         * averageRefPrice that of their reference prices (Trade.refPrice),
         * commission and profitLoss the sums of theirs (pl at the live prices); currenPrice is the
         * price the side closes at now (the bid shown for BUY, the ask shown for SELL). netHedged is
         * amount less the other side's amount on the same symbol (negative when the other side is
         * larger).
         * Positions with nothing left open are left out.
         */
        @JvmStatic
        fun fromPositions(positions: List<Trade>): List<NetDeal> {
            val deals = LinkedHashMap<Pair<Int, Int>, NetDeal>()
            for (position in positions) {
                val open = BigDecimal.valueOf(position.posAmount).subtract(BigDecimal.valueOf(position.posClosedAmount))
                if (open.signum() <= 0) continue
                val symbol = position.script
                val type = if (position.posType == PosType.SELL.value) PosType.SELL else PosType.BUY
                val deal = deals.getOrPut(symbol.id to type.value) {
                    NetDeal(symbolId = symbol.id, symbolName = symbol.name, symbol = symbol, type = type,
                        symbolPipLocation = symbol.decimalDigits,
                        currenPrice = BigDecimal.valueOf(if (type == PosType.BUY) symbol.bidShown else symbol.askShown))
                }
                // The running average is kept as the total open value until all are summed.
                deal.averageOpenPrice = deal.averageOpenPrice.add(open.multiply(BigDecimal.valueOf(position.posPrice)))
                deal.averageRefPrice = deal.averageRefPrice.add(open.multiply(BigDecimal.valueOf(position.refPrice())))
                deal.amount = deal.amount.add(open)
                deal.commission = deal.commission.add(BigDecimal.valueOf(position.commission))
                position.refreshPl()
                deal.profitLoss = deal.profitLoss.add(BigDecimal.valueOf(position.pl))
                deal.sourcePositions.add(position)
            }
            for (deal in deals.values) {
                deal.averageOpenPrice = deal.averageOpenPrice.divide(deal.amount, java.math.MathContext.DECIMAL64)
                deal.averageRefPrice = deal.averageRefPrice.divide(deal.amount, java.math.MathContext.DECIMAL64)
                val other = deals[deal.symbolId to (if (deal.type == PosType.BUY) PosType.SELL else PosType.BUY).value]
                deal.netHedged = deal.amount.subtract(other?.amount ?: BigDecimal.ZERO)
            }
            return ArrayList(deals.values)
        }
    }
}
