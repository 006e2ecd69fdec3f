/*
 * Lifecycle Observer for a QuotesFragment whose job is picked by type. Type 0 receives the symbol
 * list: it sets the empty-state text, switches list and label visibility, submits the filtered
 * list and asks the MainActivity to refresh its sticky scripts. Any other type receives a Boolean
 * for the one-click hidden flag and rebuilds the layout when the fragment reports a change. Each
 * read of the fragment binding throws an uninitialized-property error if the binding is null.
 */
package unnamed;

import android.view.View;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.QuotesFragment;
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolListObserver implements Observer {

    public final QuotesFragment fragment;
    /**
     * 0 selects the symbol-list handling and any other value selects the one-click flag handling,
     * so obj must be an ArrayList or a Boolean to match.
     */
    public final int type;

    public SymbolListObserver(QuotesFragment quotesFragment, int i) {
        this.type = i;
        this.fragment = quotesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ArrayList symbols = (ArrayList) obj;
                QuotesFragmentBinding binding = this.fragment.binding;
                if (binding != null) {
                    QuotesFragment quotesFragment = this.fragment;
                    // The label text depends on isLoaded: the watchlist message when it is true,
                    // the symbols message otherwise.
                    binding.emptyLabel.setText(quotesFragment.getString(quotesFragment.isLoaded ? R.string.empty_quotes_watchlist : R.string.empty_quotes_symbols));
                    // An empty list hides the recycler and shows the label; a non-empty one does the
                    // reverse.
                    if (symbols.isEmpty()) {
                        // The binding is read again before each view change rather than reusing
                        // the one checked above.
                        QuotesFragmentBinding cartItemBinding = this.fragment.binding;
                        if (cartItemBinding != null) {
                            ((DragDropSwipeRecyclerView) cartItemBinding.quotesList).setVisibility(View.GONE);
                            QuotesFragmentBinding cartItemBinding2 = this.fragment.binding;
                            if (cartItemBinding2 != null) {
                                cartItemBinding2.emptyLabel.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        QuotesFragmentBinding cartItemBinding3 = this.fragment.binding;
                        if (cartItemBinding3 != null) {
                            ((DragDropSwipeRecyclerView) cartItemBinding3.quotesList).setVisibility(View.VISIBLE);
                            QuotesFragmentBinding cartItemBinding4 = this.fragment.binding;
                            if (cartItemBinding4 != null) {
                                cartItemBinding4.emptyLabel.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // The list is submitted even when empty, after filtering by the current search.
                    this.fragment.submitList(this.fragment.filterByTab(symbols));
                    // getActivity returns null when the fragment is not attached, and then the
                    // refresh is skipped; a host that is not a MainActivity would fail the cast.
                    MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
                    if (mainActivity != null) {
                        mainActivity.updateStickyScripts();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // The value is unboxed, so obj must be a non-null Boolean.
                Boolean isHidden = (Boolean) obj;
                QuotesFragment quotesFragment2 = this.fragment;
                quotesFragment2.isOneClickHidden = isHidden.booleanValue();
                // updateOneClickState is called after the new flag is stored; setupLayout follows
                // only when it returns true.
                if (quotesFragment2.updateOneClickState()) {
                    quotesFragment2.setupLayout();
                    return;
                }
                return;
        }
    }
}
