package com.lanredor.arktrader.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AppContextTest {
    @Test
    fun everyNameReachesTheOneSession() {
        val session = AppContext.AppSession.getInstance()
        assertSame(session, AppContext.instance)
        assertSame(session, AppSession.getInstance())
        assertSame(session, AppSession.INSTANCE)
        assertSame(session, AppData.getInstance())
        assertSame(session, SessionManager.getInstance())
        assertSame(session, AppContextJavaAccess.fromJava())
    }

    @Test
    fun updateServerNameSetsTheLookupName() {
        AppSession.getInstance().updateServerName("Sample Broker Demo")
        assertEquals("Sample Broker Demo", AppContext.instance.serverName)
    }
}
