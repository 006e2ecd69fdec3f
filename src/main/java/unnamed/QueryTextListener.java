package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * A search box listener that filters as the text changes; submitting does nothing more (the
 * search view's default handling applies).
 */
public interface QueryTextListener extends SearchView.OnQueryTextListener {
    @Override
    default boolean onQueryTextSubmit(String query) {
        return false;
    }
}
