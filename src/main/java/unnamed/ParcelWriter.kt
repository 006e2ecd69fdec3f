package unnamed

import android.view.View
import com.osensetrader.osensetrader.R

/** Colours of signed amounts in the trade book. */
object ParcelWriter {
    /** Green for a gain, red for a loss, the normal text colour for zero. */
    @JvmStatic
    fun profitLossColor(value: Double, view: View): Int = view.context.getColor(
        when {
            value > 0 -> R.color.color_green_price
            value < 0 -> R.color.color_red_price
            else -> R.color.color_text
        }
    )
}
