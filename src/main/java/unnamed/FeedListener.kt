package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.reconnectAfterDelay
import kotlinx.coroutines.launch

/**
 * Listener of the price feed subscription made by connection [generation]: kind 0 reconnects when
 * the subscription ended, kind 1 records whether it is connected in the session. Listeners of an
 * older connection do nothing.
 */
class FeedListener(val kind: Int, val generation: Long) : () -> Unit, (Boolean) -> Unit {

    /** Kind 0: the subscription ended. */
    override fun invoke() {
        if (generation != RedisConnectionManager.generation.get() || RedisConnectionManager.closed) return
        RedisConnectionManager.scope.launch { reconnectAfterDelay() }
    }

    /** Kind 1: the subscription started (true) or ended (false). */
    override fun invoke(connected: Boolean) {
        if (generation != RedisConnectionManager.generation.get()) return
        AppContext.getInstance().redisConnected = connected
    }
}
