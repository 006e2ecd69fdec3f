package unnamed

import com.lanredor.arktrader.data.model.Server
import java.util.Observable

/**
 * Observable of account and price changes: the price feed notifies it with the updated symbols
 * after each tick, and screens showing prices or account figures observe it. It also starts and
 * stops the Redis feeds for the selected server.
 */
object AccountObservable : Observable() {

    @JvmStatic
    val instance: AccountObservable
        get() = this

    /** Marks the change and tells every observer; without setChanged() Observable would tell no one. */
    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }

    /** Connects the price feed and the client reflection feed of the selected server. */
    fun connectRedis() {
        RedisConnectionManager.connectRedis()
    }

    /** Disconnects both feeds and forgets their settings, so the next connect reads them anew. */
    @JvmStatic
    fun disconnectAndClearRedisInstance() {
        RedisConnectionManager.disconnect()
        RedisConnectionManager.priceConfig = null
        RedisConnectionManager.clientConfig = null
        RedisConnectionManager.configLoaded = false
    }

    /**
     * Saves the Redis hosts (price feed on port 6000, client reflection on 6001, through the
     * selected proxy or balance server) and the password of [server], which connectRedis() reads.
     */
    @JvmStatic
    fun setServerInfo(server: Server) {
        val prefs = AppUtils.getPrefs()
        prefs.push("SELECTED_SERVER_REDIS_HOST", server.getRedisrUrlWithProxy())
        prefs.push("SELECTED_SERVER_CREDIS_HOST", server.getCredisrUrlWithProxy())
        prefs.push("SELECTED_SERVER_REDIS_PW", server.redisPW)
        RedisConnectionManager.priceConfig = null
        RedisConnectionManager.clientConfig = null
        RedisConnectionManager.configLoaded = false
    }

    // The same call under the other name a caller uses
    @JvmStatic
    fun update(server: Server) = setServerInfo(server)
}
