package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * History filter choices: selectedFilters are the ticks being edited in the filter dialog,
 * appliedFilters the ones in force (keyed by filter index 0, 1, 2…). filterEvent tells the
 * history screen that the applied filter changed. For the history type popup the keys are 0 all,
 * then the HistoryType values: 1 open position, 2 position, 3 money, 4 entry, 5 SL/TP.
 */
class FilterState {
    var selectedFilters = HashMap<Int, Boolean>()
    var appliedFilters = HashMap<Int, Boolean>()
    val filterEvent = MutableLiveData<Map<Int, Boolean>>()
    val currentFilter: Map<Int, Boolean>
        get() = appliedFilters

    /** Whether a history of this HistoryType value is shown: its key ticked, or no choice made yet. */
    fun isTypeShown(historyType: Int): Boolean = appliedFilters[historyType] ?: appliedFilters.isEmpty()

    companion object {
        /** The type popup's box for a HistoryType value (1 to 5), as keyed above. */
        @JvmStatic
        fun typeCheck(holder: FormViewHolder, key: Int): android.widget.CheckBox = when (key) {
            1 -> holder.oPositionCheck
            2 -> holder.positionCheck
            3 -> holder.moneyCheck
            4 -> holder.entryCheck
            else -> holder.sltpCheck
        }

        /** Whether all five type boxes of the popup are ticked (the "all" box follows this). */
        @JvmStatic
        fun areAllTypesChecked(holder: FormViewHolder): Boolean = (1..5).all { typeCheck(holder, it).isChecked }
    }
}
