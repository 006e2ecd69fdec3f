package unnamed

import android.view.View
import androidx.core.view.GravityCompat
import com.lanredor.arktrader.view.MainActivity

/** Clicks of the GCC home board: kind 0 the price block opens the chart, kind 1 the menu button opens the drawer. */
class HomeClickListener(private val fragment: ScriptHomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity as? MainActivity ?: return
        when (kind) {
            // The chart (screen id FragmentIds.CHART) has no drawer item: its bottom navigation tab opens it.
            0 -> activity.getBinding().bottomNavigation.selectedItemId = com.osensetrader.osensetrader.R.id.item_chart
            else -> activity.getBinding().root.openDrawer(GravityCompat.START)
        }
    }
}
