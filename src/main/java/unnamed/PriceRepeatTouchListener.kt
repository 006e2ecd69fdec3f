package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Holds a price stepper of the profit calculator going while its button is pressed (kind 0 and 1
 * the open price's + and -, 2 and 3 the close price's).
 */
class PriceRepeatTouchListener(private val stepper: PriceAdjustStepper, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> stepper.start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stepper.cancel()
        }
        return true
    }
}
