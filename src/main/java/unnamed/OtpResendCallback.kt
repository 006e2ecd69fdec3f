package unnamed

import com.lanredor.arktrader.data.AppContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reply to resendWithdrawOtp. Only 200 and 201 count as success, reported to the callback as
 * an empty message; an error answer or a failure is shown by the session, which then tells the
 * callback. Kind 0 is the withdraw OTP.
 */
class OtpResendCallback(val callback: ApiCallback2, val kind: Int) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val code = response.code()
        if (code == 200 || code == 201) {
            callback.onMessage("")
        } else {
            AppContext.getInstance().handleErrorBody(response.errorBody()?.string(), callback)
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        AppContext.getInstance().handleError(t, callback)
    }
}
