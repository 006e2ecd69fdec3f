/*
 * Forwards the before and after text-change events to the owner's current search state;
 * onTextChanged keeps SimpleTextWatcher's behaviour.
 */
package unnamed;

import android.text.Editable;

public final class SearchTextWatcher extends SimpleTextWatcher {
    public final SearchController owner;

    public SearchTextWatcher(SearchController searchController) {
        this.owner = searchController;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.owner.getSearchState().onAfterTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.owner.getSearchState().onBeforeTextChanged();
    }
}
