// Stand-in for the drag-drop-swipe-recyclerview library's list view (see DragDropSwipeAdapter.kt):
// a RecyclerView whose rows can be dragged up and down (long press, through ItemTouchHelper). The
// rows move on screen while dragged; the data set is left to the drag listener, which is told of
// each step and of the drop.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener

open class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dragListener: OnItemDragListener<*>? = null

    private var dragFrom = -1
    private var dragTo = -1

    init {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                if (dragFrom < 0) dragFrom = from
                dragTo = to
                adapter?.notifyItemMoved(from, to)
                tell { listener, item -> listener.onItemDragged(from, to, item) }
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) = Unit

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                if (dragFrom >= 0 && dragTo >= 0 && dragFrom != dragTo) {
                    val from = dragFrom
                    val to = dragTo
                    tell(from) { listener, item -> listener.onItemDropped(from, to, item) }
                }
                dragFrom = -1
                dragTo = -1
            }
        }).attachToRecyclerView(this)
    }

    /** Tells the listener about the item of the data set at position (the drag's start). */
    @Suppress("UNCHECKED_CAST")
    private fun tell(position: Int = dragFrom, call: (OnItemDragListener<Any?>, Any?) -> Unit) {
        val listener = dragListener as OnItemDragListener<Any?>? ?: return
        val items = (adapter as? DragDropSwipeAdapter<*, *>)?.dataSet ?: return
        if (position in items.indices) call(listener, items[position])
    }
}
