// The account screen's login callback (ApiCallback2: onError, onSuccess) that R8 had merged into
// QuotesItemDragListener with the quotes' drag listener. It waits for the account screen's members
// it calls; this text is the whole merged file, kept for reference and not compiled. The drag
// listener is in src/main/java/com/lanredor/arktrader/view/fragment/QuotesItemDragListener.java.
package com.lanredor.arktrader.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolOrderRepository;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.lanredor.arktrader.view.MainActivity;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import unnamed.ApiCallback2;
import unnamed.AppUtils;
import unnamed.CoroutineScopes;
import unnamed.DefaultDispatchers;
import unnamed.KotlinIntrinsics;

/**
 * Serves two roles with one object: login callback for the account screen (onError, onSuccess) and
 * drag listener for the quotes list. The login methods cast fragment to AccountFragment and the
 * drag methods cast it to QuotesFragment, so an instance only works for the role that matches the
 * fragment it was built with; any other pairing throws ClassCastException.
 */
public final class QuotesItemDragListener implements ApiCallback2, OnItemDragListener<Symbol> {
    public final BaseFragment fragment;

    public QuotesItemDragListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        // The progress bar is hidden, then the error is passed to the user session's report.
        ((ProgressBar) ((AccountFragment) fragment).binding.progressBar).setVisibility(View.GONE);
        AppContext.AppSession.getUserSession().report(throwable, null);
    }

    @Override
    public void onSuccess(String message) {
        // The progress bar is hidden before any other step, so it is gone even if a later call
        // throws.
        AccountFragment accountFragment = (AccountFragment) fragment;
        ((ProgressBar) accountFragment.binding.progressBar).setVisibility(View.GONE);
        kotlinx.coroutines.a.c(androidx.lifecycle.a.d(accountFragment), null,
                new AccountFragment$onCellClickListener$1$1$onSuccess$1(accountFragment, null), 3);

        // The session's loggedIn flag is set before the main activity refreshes its user views and
        // drawer, so any of those calls that reads the flag sees the logged-in state.
        AppContext.AppSession.getUserSession().loggedIn = true;
        AppUtils.getMainActivity().onUserLoggedIn();
        AppUtils.getMainActivity().updateUserViews();
        AppUtils.getMainActivity().getDrawerManager().refresh();
        MainActivity.selectDrawerItem(AppUtils.getMainActivity(), 1L, false, 2);
    }

    @Override
    public void onItemDragged(int previousPosition, int newPosition, Symbol item) {
        // Only logs while a row is being dragged; nothing moves until the drop.
        Log.e("Dropped Item", String.valueOf(newPosition));
    }

    @Override
    public void onItemDropped(int previousPosition, int newPosition, Symbol item) {
        Log.e("Dropped Item", String.valueOf(newPosition));

        // Maps each catalogue symbol's id, as a string, to its index, taken before anything moves;
        // if two symbols share an id, put keeps the later index.
        HashMap<String, Integer> positionsMap = new HashMap<String, Integer>();
        for (int i = 0; i < SymbolRepository.getSymbols().size(); i++) {
            String symbolId = String.valueOf(SymbolRepository.getSymbols().get(i).getId());
            positionsMap.put(symbolId, i);
        }

        // Both symbols are read from the adapter now shown, picked by isAdvanced, before its list
        // changes, so secondSymbol is the row that sat at newPosition before the move.
        Symbol firstSymbol = ((QuotesFragment) fragment).isAdvanced ? ((QuotesFragment) fragment).mAdapter.items.get(previousPosition) : ((QuotesFragment) fragment).mSimpleAdapter.items.get(previousPosition);

        KotlinIntrinsics.checkNotNull(firstSymbol);
        Symbol secondSymbol = ((QuotesFragment) fragment).isAdvanced ? ((QuotesFragment) fragment).mAdapter.items.get(newPosition) : ((QuotesFragment) fragment).mSimpleAdapter.items.get(newPosition);

        KotlinIntrinsics.checkNotNull(secondSymbol);
        // Worked example: items [A,B,C,D], drop from 0 to 2; first is A and second is C; removing
        // index 0 gives [B,C,D], inserting A at 2 gives [B,C,A,D].
        if (((QuotesFragment) fragment).isAdvanced) {
            ((QuotesFragment) fragment).mAdapter.items.remove(previousPosition);
            ((QuotesFragment) fragment).mAdapter.items.add(newPosition, firstSymbol);
        } else {
            ((QuotesFragment) fragment).mSimpleAdapter.items.remove(previousPosition);
            ((QuotesFragment) fragment).mSimpleAdapter.items.add(newPosition, firstSymbol);
        }

        Integer firstPositionInMap = positionsMap.get(String.valueOf(firstSymbol.getId()));
        Integer secondPositionInMap = positionsMap.get(String.valueOf(secondSymbol.getId()));

        // When both ids are found, the catalogue gets the same move using the snapshot indices: A
        // at 0 and C at 2 in [A,B,C,D] also ends as [B,C,A,D].
        if (firstPositionInMap != null && secondPositionInMap != null) {
            SymbolRepository.getSymbols().remove(firstPositionInMap.intValue());
        }
        if (secondPositionInMap != null) {
            SymbolRepository.getSymbols().add(secondPositionInMap.intValue(), firstSymbol);
        }

        String orderIds = SymbolOrderRepository.getOrderIds();
        Object[] orderIDsArray = ((Collection) kotlin.text.b.M(orderIds, new String[]{"|"}, 0, 6)).toArray(new String[0]);
        ArrayList<String> idsList = new ArrayList<String>();
        kotlin.collections.b.X(orderIDsArray, idsList);

        // Positions in the view model's symbols list are used directly as positions in idsList, so
        // the saved order must line up with that list entry for entry.
        ArrayList<Symbol> symbols = ((QuotesFragment) fragment).getViewModel().symbols.getValue();
        Integer firstSymbolIndex = symbols != null ? symbols.indexOf(firstSymbol) : null;
        ArrayList<Symbol> symbols2 = ((QuotesFragment) fragment).getViewModel().symbols.getValue();
        Integer secondSymbolIndex = symbols2 != null ? symbols2.indexOf(secondSymbol) : null;

        // A drag that starts at or past the end of the saved ids reorders and saves nothing.
        if (previousPosition < idsList.size()) {
            if (firstSymbolIndex != null && secondSymbolIndex != null) {
                String movingSymbol = idsList.get(firstSymbolIndex);
                // remove symbol from old index
                idsList.remove(firstSymbolIndex.intValue());
                // add symbol to new index
                idsList.add(secondSymbolIndex.intValue(), movingSymbol);

                ArrayList<Symbol> symbols3 = ((QuotesFragment) fragment).getViewModel().symbols.getValue();
                Symbol movingSymbol2 = symbols3 != null ? symbols3.get(firstSymbolIndex) : null;
                // remove from liveData list
                ArrayList<Symbol> symbols4 = ((QuotesFragment) fragment).getViewModel().symbols.getValue();
                if (symbols4 != null) {
                    symbols4.remove(firstSymbolIndex.intValue());
                }
                // add to liveData list
                ArrayList<Symbol> symbols5 = ((QuotesFragment) fragment).getViewModel().symbols.getValue();
                if (symbols5 != null) {
                    KotlinIntrinsics.checkNotNull(movingSymbol2);
                    symbols5.add(secondSymbolIndex.intValue(), movingSymbol2);
                }
            } else {
                // Without the view model list, adapter positions are used and the target is
                // clamped after removal: with 3 ids, a move from 0 to 5 inserts at 2, the end.
                String movingSymbol = idsList.get(previousPosition);
                idsList.remove(previousPosition);
                idsList.add(Math.min(newPosition, idsList.size()), movingSymbol);
            }
            // idsList is built fresh on each drop and handed on only after all reordering above is
            // done.
            kotlinx.coroutines.a.c(CoroutineScopes.create(DefaultDispatchers.IO), null,
                    new QuotesFragment$onItemDragListener$1$onItemDropped$1(idsList, null), 3);
        }
    }
}
