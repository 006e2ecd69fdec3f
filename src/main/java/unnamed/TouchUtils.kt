package unnamed

import android.graphics.Rect
import android.view.View

/** Hit tests of screen points against views. */
object TouchUtils {
    /** Whether the point (x, y), in screen coordinates, falls inside the view's on-screen bounds. */
    @JvmStatic
    fun isPointInside(view: View, x: Float, y: Float): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val bounds = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return bounds.contains(x.toInt(), y.toInt())
    }
}
