// Stand-in for the drag-drop-swipe-recyclerview library (see ../DragDropSwipeAdapter.kt): the
// listener a DragDropSwipeRecyclerView tells about a row being dragged and dropped.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemDragListener<T> {
    /** The dragged row passed another: it now stands at newPosition. */
    fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)

    /** The row dragged from initialPosition was let go at finalPosition. */
    fun onItemDropped(initialPosition: Int, finalPosition: Int, item: T)
}
