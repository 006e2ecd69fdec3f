/*
 * Runnable that applies one deferred action to a SearchView, chosen by mode. Mode 0 calls v() on
 * the view; any other mode passes null to b() on its e0 field.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {
    public final int mode;
    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        SearchView searchView = this.searchView;
        switch (mode) {
            case 0:
                searchView.v();
                return;
            default:
                a60 suggestions = searchView.e0;
                // The call is skipped when e0 is not an ln2, including when it is null.
                if (suggestions instanceof ln2) {
                    suggestions.b(null);
                }
                return;
        }
    }
}
