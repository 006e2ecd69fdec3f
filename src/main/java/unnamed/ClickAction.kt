/*
 * With kind 1, the main activity opens the eSouq cart screen. Any other kind does nothing.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.lanredor.arktrader.view.ESoukCartActivity

/** Kind 1: opens the eSouq cart. */
class ClickAction(private val kind: Int) : View.OnClickListener, () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val activity = AppUtils.getMainActivity()
                activity.startActivity(Intent(activity, ESoukCartActivity::class.java))
            }
        }
    }

    /**
     * A view click runs the same action as calling it as a function.
     */
    override fun onClick(v: View?) = invoke()
}
