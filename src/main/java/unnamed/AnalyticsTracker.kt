package unnamed

import java.util.Observable
import java.util.Observer

/**
 * The app's in-process notification centre. Screens register a java.util.Observer under an event
 * name (a string prefixed com.lanredor.arktrader., e.g. "com.lanredor.arktrader.GetOpenPositions"),
 * and network callbacks send that name when the data has arrived. Each registered observer's
 * update gets the value passed to send (the callers pass "").
 */
object AnalyticsTracker {
    private class Channel : Observable() {
        fun post(value: Any?) {
            setChanged()
            notifyObservers(value)
        }
    }

    private val channels = HashMap<String, Channel>()

    @Synchronized
    fun register(name: String, observer: Observer) {
        channels.getOrPut(name) { Channel() }.addObserver(observer)
    }

    @Synchronized
    fun unregister(name: String, observer: Observer) {
        channels[name]?.deleteObserver(observer)
    }

    fun send(value: Any?, name: String) {
        val channel = synchronized(this) { channels[name] } ?: return
        channel.post(value)
    }
}

// The same notification centre under the other names the screens use.
typealias SessionProjector = AnalyticsTracker
typealias EventBus = AnalyticsTracker
typealias ResultReceiverRegistry = AnalyticsTracker
