package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import com.lanredor.arktrader.data.model.CurrencyPolicy
import com.lanredor.arktrader.data.model.PlaylistItem
import com.lanredor.arktrader.data.model.User
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsParcelTest {
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        val result = read(parcel)
        parcel.recycle()
        return result
    }

    @Test
    fun userResponseRoundTripsThroughAParcel() {
        val users = listOf(
            User("12", "1001", "TR", "john", "John", "Smith", "1", 1, "$", true),
            User(id = "13", userName = "jane")
        )
        val response = GetUserResponse(users, 200, true, "ok")
        assertEquals(response, roundTrip({ response.writeToParcel(it, 0) }, { GetUserResponse.createFromParcel(it) }))
        assertEquals("TR1001 - john", users[0].accountString())
    }

    @Test
    fun playlistAndLoginResponsesRoundTripThroughAParcel() {
        val response = GetPlaylistResponse(listOf(PlaylistItem("Intro", null), PlaylistItem("Charts", "How to read")), null, null, 200, "m", true, 5L)
        assertEquals(response, roundTrip({ response.writeToParcel(it, 0) }, { GetPlaylistResponse.createFromParcel(it) }))
        val login = Gson().fromJson("""{"data":{"token":"x"},"httpStatus":200,"success":true,"message":"hi"}""", LoginResponse::class.java)
        val back = roundTrip({ login.writeToParcel(it, 0) }, { LoginResponse.createFromParcel(it) })
        assertEquals(200, back.httpStatus)
        assertTrue(back.success)
        assertEquals("hi", back.message)
    }

    @Test
    fun currencyPolicyDefaultsMarkHoldingMarginsUnset() {
        val policy = Gson().fromJson("""{"currencyId":4,"requiredMargin":2.5,"buyOnly":false}""", CurrencyPolicy::class.java)
        assertEquals(4, policy.currencyId)
        assertEquals(2.5, policy.requiredMargin, 0.0)
        assertEquals(-1.0, policy.buyHoldingMargin, 0.0)
        assertFalse(policy.buyOnly)
        assertTrue(policy.sellOnly)
    }
}
