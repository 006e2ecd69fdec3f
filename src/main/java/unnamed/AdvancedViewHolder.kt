package unnamed

import android.view.View
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter

/** Row of [SymbolAdapter] showing one symbol through [views]; the sort handle starts a drag. */
class AdvancedViewHolder(val adapter: SymbolAdapter, val views: QuotesAdvancedOctItemBinding) : DragDropSwipeAdapter.ViewHolder(views.root) {
    val dragView: View = views.imgSort
}
