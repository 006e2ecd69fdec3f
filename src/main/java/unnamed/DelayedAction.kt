package unnamed

import com.lanredor.arktrader.view.widget.SwipeableRowLayout

/**
 * Posted to a deals row when it is bound again for the item the adapter keeps pending (the row the user
 * had swiped open while the list refreshed): opens the row again once it is laid out. kind tells
 * the posting places apart.
 */
class DelayedAction(val kind: Int, val holder: TradeViewHolder, val row: SwipeableRowLayout) : Runnable {
    override fun run() {
        row.open()
    }
}
