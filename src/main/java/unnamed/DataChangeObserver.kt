package unnamed

import android.widget.Toast
import com.lanredor.arktrader.data.model.History

/**
 * HistoryStatementFragment's reactions to its view model: kind 0 takes the loaded histories (and
 * the scripts offered by the filter sheet), kind 1 shows the message of a failed load.
 */
class DataChangeObserver(val fragment: HistoryStatementFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                fragment.histories.clear()
                if (value != null) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.histories.addAll(value as List<History>)
                }
                // Position 0 of the filter sheet clears the filter; the rest are the scripts found.
                fragment.filterOptions.clear()
                fragment.filterOptions.add(fragment.getString(com.osensetrader.osensetrader.R.string.all))
                fragment.filterOptions.addAll(fragment.histories.map { it.currencyName }.distinct())
                fragment.applyFilterAndSort()
            }
            else -> {
                val message = value as String?
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return Unit
    }
}
