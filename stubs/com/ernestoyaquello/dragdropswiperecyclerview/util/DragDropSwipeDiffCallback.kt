// Stand-in for the drag-drop-swipe-recyclerview library's diff callback (see DragDropSwipeAdapter.kt).
package com.ernestoyaquello.dragdropswiperecyclerview.util

import androidx.recyclerview.widget.DiffUtil

abstract class DragDropSwipeDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract fun isSameContent(oldItem: T, newItem: T): Boolean

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        isSameItem(oldList[oldItemPosition], newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        isSameContent(oldList[oldItemPosition], newList[newItemPosition])
}
