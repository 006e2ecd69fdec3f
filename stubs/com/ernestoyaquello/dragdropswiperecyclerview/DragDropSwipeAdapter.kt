// Stand-in for the drag-drop-swipe-recyclerview library
// (com.ernestoyaquello.dragdropswiperecyclerview:drag-drop-swipe-recyclerview), which the package
// registry does not serve. It carries only what the app calls: the adapter with its data set, view
// holder and diff callback, following the library's public API. Dragging is done by
// DragDropSwipeRecyclerView; swiping is not carried.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.util.DragDropSwipeDiffCallback

abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(
    dataSet: List<T> = emptyList()
) : RecyclerView.Adapter<U>() {

    abstract class ViewHolder(layout: View) : RecyclerView.ViewHolder(layout)

    private var mutableDataSet: MutableList<T> = dataSet.toMutableList()

    /** The items shown; a new list is diffed against the old one when createDiffUtil gives a callback. */
    var dataSet: List<T>
        get() = mutableDataSet
        set(value) {
            val diffCallback = createDiffUtil(mutableDataSet, value)
            if (diffCallback != null) {
                val result = DiffUtil.calculateDiff(diffCallback)
                mutableDataSet = value.toMutableList()
                result.dispatchUpdatesTo(this)
            } else {
                mutableDataSet = value.toMutableList()
                notifyDataSetChanged()
            }
        }

    protected abstract fun getViewHolder(itemView: View): U

    protected abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    protected abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    protected open fun createDiffUtil(oldList: List<T>, newList: List<T>): DragDropSwipeDiffCallback<T>? = null

    override fun getItemCount(): Int = mutableDataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U =
        throw IllegalStateException("The item layout must be inflated by the adapter")

    override fun onBindViewHolder(holder: U, position: Int) {
        onBindViewHolder(mutableDataSet[position], holder, position)
    }
}
