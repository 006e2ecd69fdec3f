package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.lanredor.arktrader.view.widget.SwipeableRowLayout

/**
 * Ends a row's settle animation. The row is marked open when an opening settle starts, so only a
 * closing settle has work left at its end: the row collapses and reports itself closed.
 */
class SettleListener(private val opening: Boolean, private val row: SwipeableRowLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!opening) row.collapse()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (!opening) row.collapse()
    }
}
