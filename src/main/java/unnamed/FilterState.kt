package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * History filter choices: selectedFilters are the ticks being edited in the filter dialog,
 * appliedFilters the ones in force (keyed by filter index 0, 1, 2…). filterEvent tells the
 * history screen that the applied filter changed.
 */
class FilterState {
    val selectedFilters = HashMap<Int, Boolean>()
    var appliedFilters = HashMap<Int, Boolean>()
    val filterEvent = MutableLiveData<Map<Int, Boolean>>()
    val currentFilter: Map<Int, Boolean>
        get() = appliedFilters
}
