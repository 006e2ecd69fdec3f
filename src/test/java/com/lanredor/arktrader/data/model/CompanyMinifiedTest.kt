package com.lanredor.arktrader.data.model

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompanyMinifiedTest {
    @Test
    fun eitherJsonSpellingFillsTheFields() {
        val a = Gson().fromJson(
            """{"id":7,"CompanyName":"Broker A","CompanyLogo":"a.png","HideFromUniversalAndroid":true,"ForceHideFromUniversal":true,"forceShow":true}""",
            CompanyMinified::class.java
        )
        assertEquals(CompanyMinified(7, "Broker A", "a.png", true, true, true), a)
        val b = Gson().fromJson("""{"id":8,"name":"Broker B","companyLogo":"b.png","hideFromUniversal":true}""", CompanyMinified::class.java)
        assertEquals("Broker B", b.name)
        assertEquals("b.png", b.companyLogo)
        assertEquals(true, b.hideFromUniversal)
    }

    @Test
    fun parcelRoundTripKeepsANullForceShow() {
        for (company in listOf(CompanyMinified(3, "C", "", false, true, null), CompanyMinified(4, "D", "d", true, false, false))) {
            val parcel = Parcel.obtain()
            company.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            assertEquals(company, CompanyMinified.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
        val parcel = Parcel.obtain()
        CompanyMinified(5, "E", "", false, false, null).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertNull(CompanyMinified.createFromParcel(parcel).forceShow)
        parcel.recycle()
    }
}
