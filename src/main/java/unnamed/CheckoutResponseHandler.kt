package unnamed

import com.lanredor.arktrader.data.model.response.CheckoutResponse
import com.google.gson.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reply to the eSouq checkout. Only 200 and 201 count as success: the cart is emptied and the
 * listener gets an empty message. Otherwise the listener gets the error body's message (for
 * example an "insufficient" fund error; the body's whole text when it has none), or the
 * exception's message when the request fails.
 */
class CheckoutResponseHandler(val listener: ErrorMessageListener) : Callback<CheckoutResponse> {
    override fun onResponse(call: Call<CheckoutResponse>, response: Response<CheckoutResponse>) {
        val code = response.code()
        if (code == 200 || code == 201) {
            SoukCart.clearCart()
            listener.showMessage("")
        } else {
            val text = response.errorBody()?.string() ?: ""
            listener.showMessage(try { JsonParser.parseString(text).asJsonObject.get("message").asString } catch (e: Exception) { text })
        }
    }

    override fun onFailure(call: Call<CheckoutResponse>, t: Throwable) {
        listener.showMessage(t.message ?: "")
    }
}
