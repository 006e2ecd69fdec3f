package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.QuotesFragment;
import com.lanredor.arktrader.view.fragment.StatementFragment;
import com.google.android.material.datepicker.RangeDateSelector;
import com.osensetrader.osensetrader.R;

/**
 * One listener class serves two menus, chosen by $r8$classId. Case 0 handles the statement item in
 * MainActivity, and any other id toggles search in QuotesFragment.
 */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int $r8$classId;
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
                KotlinIntrinsics.checkNotNullParameter(menuItem, "item");
                // Other items return false so the menu keeps dispatching them to other handlers.
                if (menuItem.getItemId() != R.id.statement_item) {
                    return false;
                }
                StatementFragment statementFragment = (StatementFragment) mainActivity.alertFragmentLazy.getValue();
                statementFragment.getClass();
                com.google.android.material.datepicker.m builder = new com.google.android.material.datepicker.m(new RangeDateSelector());
                builder.d = "Select Statement Period";
                builder.c = 0;
                com.google.android.material.datepicker.n picker = builder.a();
                picker.s(statementFragment.getParentFragmentManager(), "DATE_RANGE_PICKER");
                DateRangeCallback dateRangeCallback = new DateRangeCallback(statementFragment, 0);
                PositiveButtonListener positiveButtonListener = new PositiveButtonListener(dateRangeCallback, 1);
                picker.C.add(positiveButtonListener);
                return true;
            default:
                QuotesFragment quotesFragment = (QuotesFragment) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(menuItem, "it");
                CartItemBinding cartItemBinding = quotesFragment.binding;
                // binding is read again before each use. A null at any point throws the
                // uninitialized-property exception, as an unset lateinit would.
                if (cartItemBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE, so tapping while search is already open clears it
                // instead of opening it again.
                if (cartItemBinding.searchContainer.getVisibility() == 0) {
                    quotesFragment.clearSearch();
                    return true;
                }
                CartItemBinding cartItemBinding2 = quotesFragment.binding;
                if (cartItemBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Show the container, expand the SearchView with setIconified(false), and only
                // then request focus, so focus lands on a visible view.
                cartItemBinding2.searchContainer.setVisibility(0);
                CartItemBinding cartItemBinding3 = quotesFragment.binding;
                if (cartItemBinding3 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SearchView) cartItemBinding3.searchView).setIconified(false);
                CartItemBinding cartItemBinding4 = quotesFragment.binding;
                if (cartItemBinding4 != null) {
                    ((SearchView) cartItemBinding4.searchView).requestFocus();
                    return true;
                }
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
