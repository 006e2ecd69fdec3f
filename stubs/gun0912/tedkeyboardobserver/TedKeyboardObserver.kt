package gun0912.tedkeyboardobserver

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Stand-in for TedKeyboardObserver (io.github.ParkSangGwon:tedkeyboardobserver, not served):
 * reports whether the soft keyboard is shown, judged from the visible part of the activity's
 * content view (the keyboard takes more than a quarter of its height), each time it changes.
 */
class TedKeyboardObserver(private val activity: Activity) {

    fun listen(listener: (Boolean) -> Unit) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        var shown: Boolean? = null
        content.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            val height = content.rootView.height
            val keyboardShown = height - visible.bottom > height / 4
            if (keyboardShown != shown) {
                shown = keyboardShown
                listener(keyboardShown)
            }
        })
    }
}
