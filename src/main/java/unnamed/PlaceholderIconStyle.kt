package unnamed

import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.utils.backgroundColor
import com.mikepenz.iconics.utils.color
import com.mikepenz.iconics.utils.size
import com.osensetrader.osensetrader.R

/**
 * Styles the drawer's text-icon placeholders: kind 1 is the account header's, kind 2 the broker
 * logo's. Both are 56dp squares in the brand colours, the logo's inverted so the two tell apart.
 */
class PlaceholderIconStyle(private val kind: Int) : (IconicsDrawable) -> Unit {
    override fun invoke(drawable: IconicsDrawable) {
        val brand = IconicsColor.colorRes(R.color.colorPrimary)
        val light = IconicsColor.colorRes(R.color.white)
        drawable.color = if (kind == 1) light else brand
        drawable.backgroundColor = if (kind == 1) brand else light
        drawable.size = IconicsSize.dp(56)
    }
}
