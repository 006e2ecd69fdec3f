/*
 * Passes the search text to the fragment adapter's Filter on every change and on submit.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.lanredor.arktrader.view.fragment.UserListDialogFragment

/**
 * Filters the account picker's list as the search text changes.
 */
class SearchQueryListener(val fragment: UserListDialogFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.adapter.filter.filter(query)
        // Returning false leaves SearchView's default handling in place.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.adapter.filter.filter(newText)
        return false
    }
}
