package unnamed

import com.lanredor.arktrader.view.MainActivity
import java.util.TimerTask

/**
 * Ends the "press back again to exit" window three seconds after the first back press: the main
 * screen's pending-exit mark (cartCount) goes back to 0.
 */
class ExitTimerTask(val activity: MainActivity, val kind: Int) : TimerTask() {
    override fun run() {
        activity.cartCount = 0
    }
}
