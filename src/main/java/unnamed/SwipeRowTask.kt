package unnamed

import com.lanredor.arktrader.view.widget.SwipeableRowLayout

/**
 * The row's long-press task: SwipeableRowLayout posts it 500 ms after a touch goes down and
 * removes it as soon as the touch turns into a swipe, a scroll or a tap. If it runs, the row
 * performs a long click.
 */
class SwipeRowTask(private val row: SwipeableRowLayout, private val mode: Int) : Runnable {
    override fun run() {
        row.performLongClick()
    }
}
