package unnamed

import android.view.View

/**
 * The parent and child edges a bounds check compares along one axis: ViewHolderAdapter answers
 * them for a RecyclerView.LayoutManager (padding, decorated child edges with margins).
 */
interface BoundsCallback {
    fun getChildAt(i: Int): View
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildStart(view: View): Int
    fun getChildEnd(view: View): Int
}
