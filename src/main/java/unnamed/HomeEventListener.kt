package unnamed

import java.util.Observable
import java.util.Observer

/**
 * Event listener of the GCC home board: kind 0 hears that the symbols were loaded, kind 1 that the
 * eSouq items were loaded.
 */
class HomeEventListener(private val fragment: ScriptHomeFragment, private val kind: Int) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (fragment.binding == null) return@runOnUiThread
            when (kind) {
                0 -> {
                    fragment.refreshSymbols()
                    fragment.resolveSelectedSymbol()?.let { fragment.updateSymbolView(it) }
                }
                else -> {
                    fragment.updateEsouqItems()
                    fragment.updateEsouqButton()
                }
            }
        }
    }
}
