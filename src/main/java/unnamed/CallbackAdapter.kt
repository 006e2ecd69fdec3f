package unnamed

import android.util.Log
import com.lanredor.arktrader.data.reconnectAfterDelay
import kotlinx.coroutines.launch

/**
 * Listener picked by [mode]. Mode 6: the client reflection subscription ended, so both feeds are
 * reconnected unless they were closed on purpose. Mode 7: the client reflection subscription
 * started (true) or ended (false). Mode 10: the eSouq catalogue and its branches have loaded, so
 * the remembered cart (CartPreferenceStore) comes back: each saved line of a listed item with its
 * quantity and branch.
 */
class CallbackAdapter(val mode: Int) : () -> Unit, (Boolean) -> Unit {

    override fun invoke() {
        when (mode) {
            6 -> if (!RedisConnectionManager.closed) {
                RedisConnectionManager.scope.launch { reconnectAfterDelay() }
            }
            10 -> for (line in CartPreferenceStore.load().filter { it.itemId > 0 && it.quantity > 0 }) {
                // only items still listed (pendingItems holds those of known symbols), once each
                if (SoukCart.pendingItems.none { it.id == line.itemId } || SoukCart.cartItems.any { it.id == line.itemId }) continue
                SoukCart.addToCart(line.itemId)
                val item = SoukCart.cartItems.lastOrNull { it.id == line.itemId } ?: continue
                item.itemCount = line.quantity
                SoukCart.updateSelectedBranch(line.itemId, line.branchId)
            }
        }
    }

    override fun invoke(connected: Boolean) {
        when (mode) {
            7 -> Log.d("RedisConnectionManager", "ClientReflection connected: $connected")
        }
    }
}
