/*
 * The test expects SessionProjector, AnalyticsTracker, EventBus and ResultReceiverRegistry to act
 * on one set of observers keyed by action name, so that only the first GetAllSymbols send reaches
 * the observer, with an empty string as its value.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Observer

class AnalyticsTrackerTest {
    @Test
    fun observersGetOnlyTheirEventUntilUnregistered() {
        val seen = ArrayList<Any?>()
        val observer = Observer { _, value -> seen.add(value) }
        SessionProjector.register("com.lanredor.arktrader.GetAllSymbols", observer)
        AnalyticsTracker.send("", "com.lanredor.arktrader.GetAllSymbols")
        EventBus.send("", "com.lanredor.arktrader.GetSoukItems")
        ResultReceiverRegistry.unregister("com.lanredor.arktrader.GetAllSymbols", observer)
        AnalyticsTracker.send("", "com.lanredor.arktrader.GetAllSymbols")
        assertEquals(listOf<Any?>(""), seen)
    }
}
