/*
 * Forwards each list diff callback to the matching notify call of DealsAdapter, so only the
 * affected rows are rebound.
 */
package unnamed

import androidx.recyclerview.widget.ListUpdateCallback

/** Hands the net deals diff to the adapter as item notifications. */
class DealsUpdateListener(val adapter: DealsAdapter) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The payload is passed through unchanged to the adapter.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }
}
