package unnamed

import android.view.View
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter

/** Row of [SymbolAdapter] showing one symbol through [binding]; the sort handle starts a drag. */
class StandardViewHolder(val adapter: SymbolAdapter, val binding: QuotesAdvancedItemBinding) : DragDropSwipeAdapter.ViewHolder(binding.root) {
    val dragView: View = binding.imgSort
}
