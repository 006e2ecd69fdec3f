package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.osensetrader.osensetrader.R

/**
 * The blank footer row (layout list_footer) that lists end with, so the last row can scroll clear
 * of floating buttons.
 */
class FooterBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FooterBinding =
            FooterBinding(inflater.inflate(R.layout.list_footer, parent, false))
    }
}
