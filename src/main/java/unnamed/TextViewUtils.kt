package unnamed

import android.view.View
import android.widget.TextView

object TextViewUtils {
    /**
     * Shows text in view, or hides the view (GONE, so it takes no room) when the text is null or
     * blank; a view hidden this way is shown again by the next non-blank text.
     */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
