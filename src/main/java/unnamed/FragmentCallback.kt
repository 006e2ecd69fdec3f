package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Kind 7: the eSouq items asked for by the GCC home board have arrived (an empty message) or the
 * request failed (the message); on arrival the board shows the items of its symbol.
 */
class FragmentCallback(private val fragment: ScriptHomeFragment, private val kind: Int) : ErrorMessageListener {
    override fun showMessage(message: String) {
        if (kind != 7 || message.isNotEmpty()) return
        Handler(Looper.getMainLooper()).post {
            if (fragment.binding == null) return@post
            fragment.updateEsouqItems()
            fragment.updateEsouqButton()
        }
    }
}
