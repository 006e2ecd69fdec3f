package unnamed

import android.util.Log
import com.lanredor.arktrader.data.reconnectAfterDelay
import kotlinx.coroutines.launch

/**
 * Listener picked by [mode]. Mode 6: the client reflection subscription ended, so both feeds are
 * reconnected unless they were closed on purpose. Mode 7: the client reflection subscription
 * started (true) or ended (false).
 */
class CallbackAdapter(val mode: Int) : () -> Unit, (Boolean) -> Unit {

    override fun invoke() {
        when (mode) {
            6 -> if (!RedisConnectionManager.closed) {
                RedisConnectionManager.scope.launch { reconnectAfterDelay() }
            }
        }
    }

    override fun invoke(connected: Boolean) {
        when (mode) {
            7 -> Log.d("RedisConnectionManager", "ClientReflection connected: $connected")
        }
    }
}
