package unnamed

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of withdraw_fragment: the page's web view in its root. */
class WithdrawBinding(@JvmField val root: ConstraintLayout, @JvmField val webView: WebView)
