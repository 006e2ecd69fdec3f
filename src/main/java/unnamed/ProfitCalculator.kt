package unnamed

import com.lanredor.arktrader.data.model.Symbol
import java.math.BigDecimal

/**
 * The profit of a deal as the profit calculator shows it, worked out as a position's profit is
 * (Trade.refreshPl): the price difference in the deal's favour (close - open for a buy, side 1;
 * open - close for a sell, side 2) times the amount and the symbol's contract size, converted at
 * the reference symbol's bid (inverted unless the symbol's refDirectCalculation) unless the
 * symbol's reference currency is the account's own (id 1); with no reference symbol loaded, 0.
 */
object ProfitCalculator {

    /** The result of [calculate]; [value] is not rounded. */
    class Result(@JvmField val value: Double)

    /** settings are the server's public settings, which the formula does not read. */
    @JvmStatic
    fun calculate(
        symbol: Symbol,
        side: Int,
        amount: Double,
        openPrice: Double,
        closePrice: Double,
        refSymbol: Symbol?,
        settings: PublicSettingsRepository
    ): Result {
        val diff = if (side == 2) openPrice - closePrice else closePrice - openPrice
        val rate = if (symbol.referenceCurrencyId == 1) 1.0
            else refSymbol?.let { MarginCalculator.toRate(BigDecimal.valueOf(it.bidWithSpread), symbol.refDirectCalculation) } ?: 0.0
        return Result(diff * amount * symbol.contractSize * rate)
    }
}
