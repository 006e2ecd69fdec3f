package unnamed

import android.view.View
import androidx.lifecycle.Observer

/**
 * Observers of the screens' LiveData: kind 0 gives CashRequestFragment its requests, kind 6 shows
 * HistoryStatementFragment's progress bar while a load runs.
 */
class LiveDataObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val adapter = (target as CashRequestFragment).mAdapter
                adapter.items.clear()
                if (value != null) adapter.items.addAll(value as Collection<*>)
                // The rows shown are the requests that match the search query (which may have
                // given filteredItems a list of its own).
                adapter.filterCashRequests()
                adapter.notifyDataSetChanged()
            }
            else -> {
                (target as HistoryStatementFragment).binding.progressBar.visibility =
                    if (value == true) View.VISIBLE else View.GONE
            }
        }
    }
}
