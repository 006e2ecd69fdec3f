package unnamed

import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment

/** The "hedge position" option of a position's menu: kind 0 hedges the one trade. */
class HedgeAction(
    @JvmField val fragment: DealsFragment,
    @JvmField val script: Symbol,
    @JvmField val trade: Trade,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.submitHedgeCheck(listOf(trade))
    }
}
