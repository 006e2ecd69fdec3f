package unnamed

import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.osensetrader.osensetrader.R

/**
 * "Duplicate all" (kind 4) or "hedge all" (kind 5) of a symbol's bulk operations sheet: after
 * confirmation the symbol's open positions are opened again on the same side, or on the opposite
 * side.
 */
class BulkTradeAction(val fragment: DealsFragment, val positions: ArrayList<Trade>, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 4) {
            fragment.showConfirmation(fragment.getString(R.string.are_you_sure_you_want_to_duplicate_selected_deals)) {
                fragment.duplicatePositions(positions)
            }
        } else {
            fragment.showConfirmation(fragment.getString(R.string.are_you_sure_you_want_to_hedge_selected_deals)) {
                fragment.submitHedgeCheck(positions)
            }
        }
    }
}
