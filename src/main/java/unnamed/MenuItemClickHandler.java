/*
 * Menu item click listener holding one target object and an id that picks one of two behaviours.
 * With id 0 the target is a MainActivity, and the statement item opens a date range picker for its
 * StatementFragment; with any other id the target is a QuotesFragment, and a click toggles its
 * search bar. Both paths report whether the click was handled.
 */
package unnamed;

import android.view.MenuItem;

import android.view.View;
import androidx.appcompat.widget.SearchView;

import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.QuotesFragment;
import com.lanredor.arktrader.view.fragment.StatementFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.osensetrader.osensetrader.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int $r8$classId;
    /**
     * The activity or fragment the chosen branch casts and acts on; its type must match the id.
     */
    public final Object f$0;

    public MenuItemClickHandler(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.$r8$classId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.f$0;
                int i = MainActivity.requestCode;
                Intrinsics.checkNotNullParameter(menuItem, "item");
                // Other items return false so the click can go on to other handlers.
                if (menuItem.getItemId() != R.id.statement_item) {
                    return false;
                }
                StatementFragment statementFragment = (StatementFragment) mainActivity.alertFragmentLazy.getValue();
                // Throws NullPointerException if the lazy value is null.
                statementFragment.getClass();
                MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
                builder.setTitleText("Select Statement Period");
                MaterialDatePicker picker = builder.build();
                // Shown on the fragment's parent fragment manager under the tag
                // "DATE_RANGE_PICKER".
                picker.show(statementFragment.getParentFragmentManager(), "DATE_RANGE_PICKER");
                DateRangeCallback dateRangeCallback = new DateRangeCallback(statementFragment, 0);
                PositiveButtonListener positiveButtonListener = new PositiveButtonListener(dateRangeCallback, 1);
                // Attached after show; it fires only when a range is confirmed, through the
                // DateRangeCallback bound to the statement fragment.
                picker.addOnPositiveButtonClickListener(positiveButtonListener);
                return true;
            default:
                QuotesFragment quotesFragment = (QuotesFragment) this.f$0;
                Intrinsics.checkNotNullParameter(menuItem, "it");
                QuotesFragmentBinding cartItemBinding = quotesFragment.binding;
                // The binding is read again before each use, and a missing one throws
                // UninitializedPropertyAccessException.
                if (cartItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Tapping while search is already open clears it instead of opening it again.
                if (cartItemBinding.searchContainer.getVisibility() == View.VISIBLE) {
                    quotesFragment.clearSearch();
                    return true;
                }
                QuotesFragmentBinding cartItemBinding2 = quotesFragment.binding;
                if (cartItemBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The container is shown before the search view is expanded with
                // setIconified(false) and asked for focus, since a view inside a hidden container
                // cannot take focus.
                cartItemBinding2.searchContainer.setVisibility(View.VISIBLE);
                QuotesFragmentBinding cartItemBinding3 = quotesFragment.binding;
                if (cartItemBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SearchView) cartItemBinding3.searchView).setIconified(false);
                QuotesFragmentBinding cartItemBinding4 = quotesFragment.binding;
                // Focusing the search view ends the opening sequence, and the click counts as
                // handled.
                if (cartItemBinding4 != null) {
                    ((SearchView) cartItemBinding4.searchView).requestFocus();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
