package unnamed

import android.view.View

/** The system-bars controller before API 30 (ViewHolderAdapter kind 9), working on the view. */
class WindowInsetsLegacyImpl(@JvmField val view: View, @JvmField val kind: Int)
