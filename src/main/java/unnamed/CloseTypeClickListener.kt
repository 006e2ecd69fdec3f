/*
 * Dismisses the sheet, picks a subset of the given positions by kind and, when it is not empty,
 * asks the deals fragment to confirm before handing that subset to closePositions.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.osensetrader.osensetrader.R

/**
 * A "close" item of the positions header menu: closes, after confirmation, all the open positions
 * (kind -1) or those that are buys (0), sells (1), profitable (2) or losing (3). sellMode words the
 * question as selling.
 */
class CloseTypeClickListener(
    val sheet: BottomSheetDialog,
    val positions: ArrayList<Trade>,
    val fragment: DealsFragment,
    val sellMode: Boolean,
    val kind: Int
) : View.OnClickListener {

    /**
     * Without a kind, -1 is used, which falls to the else branch and selects every position.
     */
    constructor(sheet: BottomSheetDialog, fragment: DealsFragment, sellMode: Boolean, positions: ArrayList<Trade>) :
            this(sheet, positions, fragment, sellMode, -1)

    override fun onClick(v: View?) {
        // The sheet closes first, even when nothing matches and no confirmation follows.
        sheet.dismiss()
        val (selected, label) = when (kind) {
            0 -> positions.filter { it.posType == PosType.BUY.value } to
                    if (sellMode) R.string.sell_all_buy_positions else R.string.close_all_buy_positions
            1 -> positions.filter { it.posType == PosType.SELL.value } to
                    if (sellMode) R.string.sell_all_sell_positions else R.string.close_all_sell_positions
            2 -> positions.filter { it.pl > 0 } to
                    if (sellMode) R.string.sell_profitable_positions else R.string.close_profitable_positions
            // A position whose pl is exactly 0 counts as losing: kind 2 needs pl > 0 and kind 3
            // takes pl <= 0, so the two sets never overlap.
            3 -> positions.filter { it.pl <= 0 } to
                    if (sellMode) R.string.sell_losing_positions else R.string.close_losing_positions
            else -> positions.toList() to if (sellMode) R.string.sell_all_positions else R.string.close_all_positions
        }
        // Nothing matches the kind: no question is asked and nothing is closed.
        if (selected.isEmpty()) return
        // The label gets a "?" appended. Closing runs only from the confirmation. selected is a
        // new list, so later changes to positions do not change what is closed.
        fragment.showConfirmation(fragment.getString(label) + "?") { fragment.closePositions(selected) }
    }
}
