package unnamed

import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.osensetrader.osensetrader.R

/**
 * A "close" item of a symbol's bulk operations sheet: closes, after confirmation, the symbol's open
 * positions (kind 0), its buys (1), sells (2), profitable (3) or losing (4) ones. sellMode words the
 * question as selling.
 */
class SymbolCloseAction(
    val fragment: DealsFragment,
    val sellMode: Boolean,
    val positions: ArrayList<Trade>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val (selected, label) = when (kind) {
            1 -> positions.filter { it.posType == PosType.BUY.value } to
                    if (sellMode) R.string.sell_all_buy_positions else R.string.close_all_buy_positions
            2 -> positions.filter { it.posType == PosType.SELL.value } to
                    if (sellMode) R.string.sell_all_sell_positions else R.string.close_all_sell_positions
            3 -> positions.filter { it.pl > 0 } to
                    if (sellMode) R.string.sell_profitable_positions else R.string.close_profitable_positions
            4 -> positions.filter { it.pl <= 0 } to
                    if (sellMode) R.string.sell_losing_positions else R.string.close_losing_positions
            else -> positions.toList() to if (sellMode) R.string.sell_all_positions else R.string.close_all_positions
        }
        if (selected.isEmpty()) return
        fragment.showConfirmation(fragment.getString(label) + "?") { fragment.closePositions(selected) }
    }
}
