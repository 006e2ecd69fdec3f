/*
 * Wraps another click listener: a click first runs the delegate, then passes the binding and both
 * weakly held views to ChoiceCallback.handleBinding if neither view has been collected. Any
 * throwable is handed to CrashGuard.report instead of escaping onClick.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference

class CodelessClickListener(
    var eventBinding: EventBinding? = null
) : View.OnClickListener {

    var delegate: View.OnClickListener? = null
    var sourceViewRef: WeakReference<View>? = null
    var hostViewRef: WeakReference<View>? = null
    var isBound: Boolean = false

    override fun onClick(view: View) {
        // While CrashGuard flags this instance, clicks are dropped entirely, including the
        // delegate call.
        if (CrashGuard.isCrashing(this)) return
        try {
            delegate?.onClick(view)
            val sourceView = sourceViewRef!!.get()
            val hostView = hostViewRef!!.get()
            if (sourceView != null && hostView != null) {
                ChoiceCallback.handleBinding(eventBinding as EventBinding, sourceView, hostView)
            }
        } catch (throwable: Throwable) {
            CrashGuard.report(this, throwable)
        }
    }
}
