package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.gcc.GccMetalTone

/**
 * Backgrounds and colours of the GCC metal theme.
 */
object DrawableUtil {

    /**
     * A rounded gradient from the tone's light to its dark shade. radius is in dp; with stroke, a
     * 1 dp outline in the dark shade is added.
     */
    @JvmStatic
    fun createGradientDrawable(context: Context, tone: GccMetalTone, radius: Float, stroke: Boolean): GradientDrawable {
        val density = context.resources.displayMetrics.density
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(tone.lightColor, tone.darkColor)
        )
        drawable.cornerRadius = radius * density
        if (stroke) {
            drawable.setStroke(maxOf(1, density.toInt()), tone.darkColor)
        }
        return drawable
    }

    /**
     * Text on a selected (filled) background is white; otherwise it takes the tone's light shade in
     * dark mode and its dark shade in light mode.
     */
    @JvmStatic
    fun textColor(context: Context, tone: GccMetalTone, selected: Boolean): Int {
        if (selected) return Color.WHITE
        return if (isDarkMode(context)) tone.lightColor else tone.darkColor
    }

    /** GOLD and SILVER symbols by name; every other symbol is NEUTRAL. */
    @JvmStatic
    fun toneFor(symbol: Symbol): GccMetalTone {
        val name = symbol.name.uppercase()
        return when {
            name.contains("GOLD") -> GccMetalTone.GOLD
            name.contains("SILVER") -> GccMetalTone.SILVER
            else -> GccMetalTone.NEUTRAL
        }
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * A list header in the GCC look: the gold background, with the title and the menu icon in white.
     */
    @JvmStatic
    fun styleHeader(root: View, title: TextView, menu: View) {
        root.background = createGradientDrawable(root.context, GccMetalTone.GOLD, 7f, false)
        title.setTextColor(Color.WHITE)
        (menu as? ImageView)?.setColorFilter(Color.WHITE)
    }
}
