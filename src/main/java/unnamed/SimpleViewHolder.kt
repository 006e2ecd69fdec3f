package unnamed

import android.view.View
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter

import com.osensetrader.osensetrader.databinding.QuotesSimpleItemBinding

/** Row of [SymbolSimpleAdapter] showing one symbol through [binding]; the sort handle starts a drag. */
class SimpleViewHolder(val adapter: SymbolSimpleAdapter, val binding: QuotesSimpleItemBinding) : DragDropSwipeAdapter.ViewHolder(binding.root) {
    val dragView: View = binding.imgSort
}
