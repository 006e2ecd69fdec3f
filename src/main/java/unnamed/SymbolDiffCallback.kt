package unnamed

import com.ernestoyaquello.dragdropswiperecyclerview.util.DragDropSwipeDiffCallback
import com.lanredor.arktrader.data.model.Symbol

/**
 * Diff of the quote rows: rows are identified by symbol name, and a row changes when the symbol
 * or its checked state changes.
 */
class SymbolDiffCallback(oldList: List<Symbol>, newList: List<Symbol>) :
    DragDropSwipeDiffCallback<Symbol>(oldList, newList) {

    override fun isSameItem(oldItem: Symbol, newItem: Symbol): Boolean = oldItem.name == newItem.name

    override fun isSameContent(oldItem: Symbol, newItem: Symbol): Boolean =
        oldItem == newItem && oldItem.isChecked == newItem.isChecked
}
