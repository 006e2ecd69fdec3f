package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Repeats a button's step while it is held: the timer runs from press to release. */
class TouchRepeatListener(private val timer: AutoRepeatTimer) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> timer.start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> timer.cancel()
        }
        return true
    }
}
