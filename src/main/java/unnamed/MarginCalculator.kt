/*
 * Works out the account's total required margin from the session's open and other net deals, and
 * fetches and holds the account's financial standing. getTotalRequiredMargin groups the deals into
 * netting totals per symbol id. For each side it picks holding or required margin from the
 * symbol's currency policy, then combines the two sides according to the hedge calculation type
 * from FeatureFlags. fetchStanding records the caller's callback and enqueues the request through
 * ProxyCallbackHolder kind 14. updateStanding writes both currentStanding and standingHolder, so
 * readers of either see the same value.
 */
package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.DealStatus
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.FinancialStanding
import com.lanredor.arktrader.data.model.response.FinancialStandingResponse
import com.lanredor.arktrader.data.model.NetDeal
import retrofit2.Call
import retrofit2.Callback
import java.math.BigDecimal
import java.math.MathContext

object MarginCalculator {

    /**
     * Reading this before the first fetchStanding throws UninitializedPropertyAccessException.
     */
    lateinit var mFsCall: Call<FinancialStandingResponse>
    val standingHolder = ListStateFlow<FinancialStanding>()

    /**
     * Told how the last fetch ended (ProxyCallbackHolder kind 14): onMessage("") once the standing
     * is stored, onError when the request failed. Each fetch replaces it.
     */
    @JvmField
    var standingCallback: ApiCallback2? = null
    /**
     * The private setter routes every write through updateStanding, which keeps the flow in step.
     */
    var currentStanding = FinancialStanding()
        private set

    fun updateStanding(value: FinancialStanding) {
        currentStanding = value
        standingHolder.update(value)
    }

    fun getTotalRequiredMargin(): Double {
        val qryNetCurr = LinkedHashMap<Int, FinancialStanding.OpenPositionsNettingTotals>()

        // If copying either list throws, the last server-reported usedMargin is returned instead
        // of a computed value.
        val positionsSnapshot: List<NetDeal> = try {
            AppContext.AppSession.instance.netDeals.toList()
        } catch (_: Exception) {
            return currentStanding.usedMargin
        }
        val ordersSnapshot: List<NetDeal> = try {
            AppContext.AppSession.instance.otherNetDeals.toList()
        } catch (_: Exception) {
            return currentStanding.usedMargin
        }

        val allDeals = ArrayList<NetDeal>()
        // Deals without a symbol are dropped here, so every deal in the loop has one.
        allDeals.addAll(positionsSnapshot.filter { it.symbol != null })
        allDeals.addAll(ordersSnapshot.filter { it.symbol != null })

        for (deal in allDeals) {
            var totals = FinancialStanding.OpenPositionsNettingTotals()
            deal.symbol?.let { sym ->
                val existing = qryNetCurr[sym.id]
                // A symbol seen earlier reuses its existing totals object. Otherwise the fresh
                // totals get netCurrency set.
                totals = existing ?: totals.also {
                    it.netCurrency = deal.symbol
                }
            }
            // This is an identity comparison with BUY, and any other type counts as the sell side.
            if (deal.type === PosType.BUY) {
                // Amounts and prices are assigned, not summed, so with two BUY deals on one symbol
                // the later deal's values remain.
                totals.buyAmounts = deal.amount.toDouble()
                totals.buyAvgPrices = deal.averageOpenPrice.toDouble()
                totals.buyAvgRefScriptPrices = deal.averageRefPrice
            } else {
                totals.sellAmounts = deal.amount.toDouble()
                totals.sellAvgPrices = deal.averageOpenPrice.toDouble()
                totals.sellAvgRefScriptPrices = deal.averageRefPrice
            }
            deal.symbol?.let { sym ->
                if (!qryNetCurr.containsKey(sym.id)) {
                    qryNetCurr[sym.id] = totals
                }
            }
        }

        var result = 0.0

        for ((_, totals) in qryNetCurr) {
            if (totals.netCurrency == null) continue
            // A symbol without a currency policy adds nothing to the result.
            val cp = totals.netCurrency!!.currencyPolicy ?: continue
            val buyMarginType: Int
            val buyMarginValue: Double
            val sellMarginType: Int
            val sellMarginValue: Double
            // A holding margin of -1.0 means that side uses the required margin type and value
            // instead.
            if (cp.buyHoldingMargin == -1.0) {
                buyMarginType = cp.requiredMarginTypeId
                buyMarginValue = cp.requiredMargin
            } else {
                buyMarginType = cp.buyHoldingMarginType
                buyMarginValue = cp.buyHoldingMargin
            }
            if (cp.sellHoldingMargin == -1.0) {
                sellMarginType = cp.sellRequiredMarginType
                sellMarginValue = cp.sellRequiredMargin
            } else {
                sellMarginType = cp.sellHoldingMarginType
                sellMarginValue = cp.sellHoldingMargin
            }

            val policy = FeatureFlags.currentPolicy()

            // Type 1 nets the sides and charges only the excess. Equal amounts charge nothing for
            // that symbol.
            if (policy.hedgeCalculationTypeId == 1) {
                if (totals.buyAmounts != totals.sellAmounts) {
                    val usedMargin: Double
                    if (totals.buyAmounts > totals.sellAmounts) {
                        // Type 1 charges a fixed value per unit: buy 3, sell 1 at value 50 gives 2
                        // × 50 = 100.00. Other types charge a percentage of notional times the
                        // rate, so 2 × 1.1 × 100000 × (1/100) × 1 = 2200.00.
                        if (buyMarginType == 1) {
                            // Math.rint(x * 100) / 100 rounds to two decimals, and exact halves go
                            // to the even cent.
                            usedMargin = Math.rint((totals.buyAmounts - totals.sellAmounts) * buyMarginValue * 100) / 100
                        } else {
                            usedMargin = Math.rint(
                                (((totals.buyAmounts - totals.sellAmounts) * totals.buyAvgPrices
                                    * (totals.netCurrency?.contractSize ?: 0.0)) * (buyMarginValue / 100.0)
                                    * toRate(totals.buyAvgRefScriptPrices, totals.netCurrency?.refDirectCalculation ?: true)) * 100
                            ) / 100
                        }
                    } else {
                        if (sellMarginType == 1) {
                            usedMargin = Math.rint((totals.sellAmounts - totals.buyAmounts) * sellMarginValue * 100) / 100
                        } else {
                            usedMargin = Math.rint(
                                (((totals.sellAmounts - totals.buyAmounts) * totals.sellAvgPrices
                                    * (totals.netCurrency?.contractSize ?: 0.0)) * (sellMarginValue / 100.0)
                                    * toRate(totals.sellAvgRefScriptPrices, totals.netCurrency?.refDirectCalculation ?: true)) * 100
                            ) / 100
                        }
                    }
                    result += usedMargin
                }
            } else {
                // Types 2 and 3 price each side in full, using the same fixed-or-percentage rule
                // as above.
                val buySideMargin: Double
                if (buyMarginType == 1) {
                    buySideMargin = Math.rint((totals.buyAmounts * buyMarginValue) * 100) / 100
                } else {
                    buySideMargin = Math.rint(
                        (((totals.buyAmounts * totals.buyAvgPrices
                            * (totals.netCurrency?.contractSize ?: 0.0)) * (buyMarginValue / 100))
                            * toRate(totals.buyAvgRefScriptPrices, totals.netCurrency?.refDirectCalculation ?: true)) * 100
                    ) / 100
                }
                val sellSideMargin: Double
                if (sellMarginType == 1) {
                    sellSideMargin = Math.rint((totals.sellAmounts * sellMarginValue) * 100) / 100
                } else {
                    sellSideMargin = Math.rint(
                        (((totals.sellAmounts * totals.sellAvgPrices
                            * (totals.netCurrency?.contractSize ?: 0.0)) * (sellMarginValue / 100))
                            * toRate(totals.sellAvgRefScriptPrices, totals.netCurrency?.refDirectCalculation ?: true)) * 100
                    ) / 100
                }

                if (policy.hedgeCalculationTypeId == 2) {
                    // Type 2 charges only the larger side, and a tie adds the sell side, which is
                    // equal. Type 3 adds both sides. Any other id adds nothing.
                    if (buySideMargin > sellSideMargin) {
                        result += buySideMargin
                    } else {
                        result += sellSideMargin
                    }
                } else if (policy.hedgeCalculationTypeId == 3) {
                    result += buySideMargin + sellSideMargin
                }
            }
        }

        // The sum is rounded again to two decimals.
        return Math.rint(result * 100) / 100
    }

    fun fetchStanding(callback: ApiCallback2, force: Boolean, silent: Boolean = true, showLoader: Boolean = true) {
        // The deal status is reset before the request goes out.
        TradeManager.dealStatus = DealStatus.FETCHED_NOTHING
        standingCallback = callback
        mFsCall = ApiService.api.getFinancialStandings(
            AppContext.getInstance().userId
        )
        // ProxyCallbackHolder is cast unchecked to the typed Callback that enqueue needs.
        @Suppress("UNCHECKED_CAST")
        mFsCall.enqueue(ProxyCallbackHolder(14) as Callback<FinancialStandingResponse>)
    }

    /**
     * A zero rate gives 0.0, which zeroes the margin. A direct rate is used as it is, and an
     * indirect one is inverted with 34-digit precision, so 1.25 becomes 0.8.
     */
    fun toRate(decimal: BigDecimal, direct: Boolean): Double {
        if (decimal.signum() == 0) return 0.0
        return if (direct) decimal.toDouble() else (BigDecimal.ONE.divide(decimal, MathContext.DECIMAL128).toDouble())
    }
}
