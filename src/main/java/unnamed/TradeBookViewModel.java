/*
 * Holds the merged trade book in one ListStateFlow reachable through two fields that reference the
 * same object. deliverTradeBook joins two parts loaded separately and recorded in a shared
 * TradeBookState. It then publishes either the sorted list or a failure to the adapter.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class TradeBookViewModel extends ViewModel {
   public final ListStateFlow tradeBook;
   public final ListStateFlow tradeBookView;

   public TradeBookViewModel() {
      super();
      ListStateFlow flow = new ListStateFlow();
      this.tradeBook = flow;
      this.tradeBookView = flow;
   }

   // Delivers the merged trade book once both parts have loaded, at most once per state.
   public static final void deliverTradeBook(TradeBookState state, ViewHolderAdapter adapter, TradeBookViewModel viewModel) {
      Object result;
      // The checks and the delivered flag run under the state's lock, so if both loads finish at
      // once only one caller proceeds. Publishing happens after the lock is released.
      synchronized (state) {
         if (!state.firstLoaded || !state.secondLoaded || state.delivered) {
            return;
         }
         state.delivered = true;
         // Failure needs both parts to fail, using the stored error or a generic one. If either
         // part succeeded, both item lists are joined and sorted.
         if (!state.firstSucceeded && !state.secondSucceeded) {
            Throwable error = state.error;
            result = ResultKt.createFailure(error == null ? new IllegalStateException("Unable to load Trade Book") : error);
         } else {
            result = CollectionsKt.sortedWith(CollectionsKt.plus((Collection) state.firstItems, (Iterable) state.secondItems), new FieldComparator(21));
         }
      }

      if (!(result instanceof Result.Failure)) {
         List list = (List) result;
         // The list is published before the adapter is told, so the adapter sees the new value.
         viewModel.tradeBook.setValue(list);
         adapter.onResponse("");
      }

      Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (failure != null) {
         adapter.onFailure(failure);
      }
   }
}
