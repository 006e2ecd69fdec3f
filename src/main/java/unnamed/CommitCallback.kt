package unnamed

import com.lanredor.arktrader.view.adapter.DealsAdapter

/**
 * Work the deals adapter posts: kind 0 shows the row intro once the row is laid out; kind 1 runs
 * when a filtered list has been committed and puts back the scroll state saved before it.
 */
class CommitCallback(val adapter: DealsAdapter, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> adapter.showIntroHeader()
            else -> adapter.recyclerView.layoutManager?.onRestoreInstanceState(adapter.savedLayoutState)
        }
    }
}
