package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.osensetrader.osensetrader.R

/**
 * "Duplicate all" (kind 0) or "hedge all" (kind 1) of the positions header menu: after
 * confirmation the open positions are opened again on the same side, or on the opposite side.
 */
class PositionActionClickListener(
    val sheet: BottomSheetDialog,
    val fragment: DealsFragment,
    val positions: ArrayList<Trade>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
        if (kind == 0) {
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
