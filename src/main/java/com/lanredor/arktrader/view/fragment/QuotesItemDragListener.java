/*
 * Keeps three orderings in step when a quotes row is dropped: the shown adapter's items, the
 * shared catalogue in SymbolRepository and the saved list of symbol ids. A drop snapshots
 * catalogue positions by id, reads the moved and target symbols from the active adapter, moves the
 * row there and in the catalogue, then reorders the saved ids together with the view model's
 * selected symbols and saves the ids on an IO coroutine. The login callbacks hide the progress
 * bar; a message also clears the logged-out flag and refreshes the main activity.
 */
package com.lanredor.arktrader.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.repository.UserRepository;
import unnamed.ApiCallback2;
import unnamed.AppUtils;

import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolOrderRepository;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Acts both as an ApiCallback2 and as the drag listener. Each callback casts fragment to a
 * different subclass, so an instance must hold the fragment type that the callback in use expects:
 * the accounts page's pick (its answer) or the quotes list (a dropped row moves in the list, in the
 * catalogue and in the saved watchlist order).
 */
public final class QuotesItemDragListener implements ApiCallback2, OnItemDragListener<Symbol> {
    public final BaseFragment fragment;

    public QuotesItemDragListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        // The progress bar is hidden, then the error is passed to the session's error handling.
        ((ProgressBar) ((AccountFragment) fragment).binding.progressBar).setVisibility(View.GONE);
        AppContext.AppSession.getInstance().handleError(throwable, null);
    }

    @Override
    public void onMessage(String message) {
        // The progress bar is hidden first; loggedOut is cleared before the menu, summary and
        // drawer are refreshed, so any of them that reads it sees the logged-in state.
        AccountFragment accountFragment = (AccountFragment) fragment;
        ((ProgressBar) accountFragment.binding.progressBar).setVisibility(View.GONE);

        UserRepository.loggedOut = false;
        AppUtils.getMainActivity().refreshMenuVisibility();
        AppUtils.getMainActivity().relayoutSummary();
        AppUtils.getMainActivity().getDrawerManager().rebuildDrawer();
        AppUtils.getMainActivity().selectDrawerItem(1L);
    }

    @Override
    public void onItemDragged(int previousPosition, int newPosition, Symbol item) {
        // Only logs during the drag; all moves happen on drop.
        Log.e("Dropped Item", String.valueOf(newPosition));
    }

    @Override
    public void onItemDropped(int previousPosition, int newPosition, Symbol item) {
        Log.e("Dropped Item", String.valueOf(newPosition));

        // Id-to-index snapshot of the catalogue, taken before any move; with duplicate ids, put
        // keeps the later index.
        HashMap<String, Integer> positionsMap = new HashMap<String, Integer>();
        for (int i = 0; i < SymbolRepository.getSymbols().size(); i++) {
            String symbolId = String.valueOf(SymbolRepository.getSymbols().get(i).getId());
            positionsMap.put(symbolId, i);
        }

        // Both symbols are read before the adapter list changes, so secondSymbol is the row that
        // sat at newPosition; checkNotNull throws if either is null.
        Symbol firstSymbol = ((QuotesFragment) fragment).isAdvanced ? ((QuotesFragment) fragment).mAdapter.getDataSet().get(previousPosition) : ((QuotesFragment) fragment).mSimpleAdapter.getDataSet().get(previousPosition);

        Intrinsics.checkNotNull(firstSymbol);
        Symbol secondSymbol = ((QuotesFragment) fragment).isAdvanced ? ((QuotesFragment) fragment).mAdapter.getDataSet().get(newPosition) : ((QuotesFragment) fragment).mSimpleAdapter.getDataSet().get(newPosition);

        Intrinsics.checkNotNull(secondSymbol);
        // Worked example: [A,B,C,D] dropped from 0 to 2 takes A out, giving [B,C,D], and inserts
        // it at 2, giving [B,C,A,D].
        if (((QuotesFragment) fragment).isAdvanced) {
            ((QuotesFragment) fragment).mAdapter.getDataSet().remove(previousPosition);
            ((QuotesFragment) fragment).mAdapter.getDataSet().add(newPosition, firstSymbol);
        } else {
            ((QuotesFragment) fragment).mSimpleAdapter.getDataSet().remove(previousPosition);
            ((QuotesFragment) fragment).mSimpleAdapter.getDataSet().add(newPosition, firstSymbol);
        }

        Integer firstPositionInMap = positionsMap.get(String.valueOf(firstSymbol.getId()));
        Integer secondPositionInMap = positionsMap.get(String.valueOf(secondSymbol.getId()));

        // When both ids are found, the catalogue gets the same move by snapshot index: A at 0 and
        // C at 2 in [A,B,C,D] ends as [B,C,A,D].
        if (firstPositionInMap != null && secondPositionInMap != null) {
            SymbolRepository.getSymbols().remove(firstPositionInMap.intValue());
        }
        if (secondPositionInMap != null) {
            SymbolRepository.getSymbols().add(secondPositionInMap.intValue(), firstSymbol);
        }

        String orderIds = SymbolRepository.getSavedSymbolIds();
        // The saved string is split on "|" and copied into an ArrayList so entries can be removed
        // and inserted.
        Object[] orderIDsArray = ((Collection) StringsKt.split(orderIds, new String[]{"|"}, false, 0)).toArray(new String[0]);
        ArrayList<String> idsList = new ArrayList<String>();
        ArraysKt.toCollection((String[]) orderIDsArray, idsList);

        // indexOf matches by equals; these view model positions are then used as positions in
        // idsList, so the two must line up entry for entry.
        ArrayList<Symbol> symbols = (ArrayList<Symbol>) ((QuotesFragment) fragment).getViewModel().selectedSymbolsData.getValue();
        Integer firstSymbolIndex = symbols != null ? symbols.indexOf(firstSymbol) : null;
        ArrayList<Symbol> symbols2 = (ArrayList<Symbol>) ((QuotesFragment) fragment).getViewModel().selectedSymbolsData.getValue();
        Integer secondSymbolIndex = symbols2 != null ? symbols2.indexOf(secondSymbol) : null;

        // A drag starting at or past the end of the saved ids reorders and saves nothing.
        if (previousPosition < idsList.size()) {
            // The same move is applied to idsList and to the view model's list, keeping them
            // aligned for the next drop.
            if (firstSymbolIndex != null && secondSymbolIndex != null) {
                String movingSymbol = idsList.get(firstSymbolIndex);
                // remove symbol from old index
                idsList.remove(firstSymbolIndex.intValue());
                // add symbol to new index
                idsList.add(secondSymbolIndex.intValue(), movingSymbol);

                ArrayList<Symbol> symbols3 = (ArrayList<Symbol>) ((QuotesFragment) fragment).getViewModel().selectedSymbolsData.getValue();
                Symbol movingSymbol2 = symbols3 != null ? symbols3.get(firstSymbolIndex) : null;
                // remove from liveData list
                ArrayList<Symbol> symbols4 = (ArrayList<Symbol>) ((QuotesFragment) fragment).getViewModel().selectedSymbolsData.getValue();
                if (symbols4 != null) {
                    symbols4.remove(firstSymbolIndex.intValue());
                }
                // add to liveData list
                ArrayList<Symbol> symbols5 = (ArrayList<Symbol>) ((QuotesFragment) fragment).getViewModel().selectedSymbolsData.getValue();
                if (symbols5 != null) {
                    Intrinsics.checkNotNull(movingSymbol2);
                    symbols5.add(secondSymbolIndex.intValue(), movingSymbol2);
                }
            } else {
                // Fallback by adapter positions, clamped after removal: with 3 ids, a move from 0
                // to 5 inserts at 2, the end.
                String movingSymbol = idsList.get(previousPosition);
                idsList.remove(previousPosition);
                idsList.add(Math.min(newPosition, idsList.size()), movingSymbol);
            }
            // The reordered id list is saved with the account, off the main thread.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        // idsList is a new list for each drop, so a later drop cannot change the
                        // list this save receives.
                        SymbolOrderRepository.saveSymbolIds(idsList);
                        return Unit.INSTANCE;
                    });
        }
    }
}
