/*
 * Checks that Gson fills CompanyMinified from either key spelling, capitalized or camelCase, and
 * that booleans absent from the JSON stay false.
 */
package com.lanredor.arktrader.data.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class CompanyMinifiedTest {
    @Test
    fun eitherJsonSpellingFillsTheFields() {
        val a = Gson().fromJson(
            """{"id":7,"CompanyName":"Broker A","CompanyLogo":"a.png","HideFromUniversalAndroid":true,"ForceHideFromUniversal":true,"forceShow":true}""",
            CompanyMinified::class.java
        )
        assertEquals(CompanyMinified(7, "Broker A", "a.png", true, true, true), a)
        // This JSON leaves out forceHideFromUniversal and forceShow, so those two fields keep
        // their defaults.
        val b = Gson().fromJson("""{"id":8,"name":"Broker B","companyLogo":"b.png","hideFromUniversal":true}""", CompanyMinified::class.java)
        assertEquals("Broker B", b.name)
        assertEquals("b.png", b.companyLogo)
        assertEquals(true, b.hideFromUniversal)
        assertEquals(false, b.forceHideFromUniversal)
        assertEquals(false, b.forceShow)
    }
}
