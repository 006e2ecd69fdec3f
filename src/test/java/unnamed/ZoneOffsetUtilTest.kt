package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

// The chart's time zone comes from the account's GMT offset through these rules.
class ZoneOffsetUtilTest {
    @Test
    fun offsetsAreWrittenInQuarterHours() {
        assertEquals("0", ZoneOffsetUtil.formatOffset(0.0))
        assertEquals("5:30", ZoneOffsetUtil.formatOffset(5.5))
        assertEquals("-3:15", ZoneOffsetUtil.formatOffset(-3.2))
        assertEquals(-330, ZoneOffsetUtil.parseOffset("-5:30"))
        // under an hour west of UTC keeps its sign, written and read back
        assertEquals("-0:30", ZoneOffsetUtil.formatOffset(-0.5))
        assertEquals(-30, ZoneOffsetUtil.parseOffset("-0:30"))
    }

    @Test
    fun nearestZoneKeyPrefersExactThenCloserThenFurtherFromUtc() {
        assertEquals("5:30", ZoneOffsetUtil.findNearestZone(5.5))
        assertEquals("6", ZoneOffsetUtil.findNearestZone(6.25))
        assertEquals("7", ZoneOffsetUtil.findNearestZone(6.5))
        assertEquals("-10", ZoneOffsetUtil.findNearestZone(-12.0))
    }
}
