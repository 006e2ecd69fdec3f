package unnamed

import android.view.View
import android.view.WindowInsetsController

/**
 * The system-bars controller of API 30 and later (ViewHolderAdapter kind 9): it works through
 * the platform WindowInsetsController, taken from the view or given directly.
 */
class WindowInsetsImpl(view: View?, @JvmField val kind: Int) {
    @JvmField
    var view: View? = view

    @JvmField
    var insetsController: WindowInsetsController? = null
}
