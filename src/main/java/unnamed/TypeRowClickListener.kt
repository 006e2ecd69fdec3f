package unnamed

import android.view.View

/**
 * A row of the history type popup (HistoryMenuListener): a tap flips the row's box and writes it to
 * the filter's edited ticks (selectedFilters), then the "all" box follows the five. The "all" row
 * (row 0) ticks or clears all five. Rows 1 to 5 are open positions, positions, entry orders, SL/TP
 * and money, whose HistoryType keys are 1, 2, 4, 5 and 3.
 */
class TypeRowClickListener(
    @JvmField val holder: FormViewHolder,
    @JvmField val filterState: FilterState,
    @JvmField val row: Int
) : View.OnClickListener {

    /** The "all" row. */
    constructor(filterState: FilterState, holder: FormViewHolder) : this(holder, filterState, 0)

    override fun onClick(v: View?) {
        if (row == 0) {
            val all = !holder.checkBox.isChecked
            holder.checkBox.isChecked = all
            for (key in 1..5) {
                FilterState.typeCheck(holder, key).isChecked = all
                filterState.selectedFilters[key] = all
            }
            return
        }
        val key = ROW_KEYS[row - 1]
        val box = FilterState.typeCheck(holder, key)
        box.isChecked = !box.isChecked
        filterState.selectedFilters[key] = box.isChecked
        holder.checkBox.isChecked = FilterState.areAllTypesChecked(holder)
    }

    companion object {
        /** The HistoryType key of rows 1 to 5. */
        private val ROW_KEYS = intArrayOf(1, 2, 4, 5, 3)
    }
}
