package unnamed

import android.view.View
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter

import com.osensetrader.osensetrader.databinding.QuotesSimpleLandItemBinding

/** Row of [SymbolSimpleAdapter] showing one symbol through [binding]; the sort handle starts a drag. */
class LandViewHolder(val adapter: SymbolSimpleAdapter, val binding: QuotesSimpleLandItemBinding) : DragDropSwipeAdapter.ViewHolder(binding.root) {
    val dragView: View = binding.imgSort
}
