package com.lanredor.arktrader.data.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.CallbackHandler
import unnamed.HeartbeatCallback
import com.google.gson.JsonParser
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.OTPType
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiCallback2
import unnamed.ApiService

/**
 * The signed-in client: its trading accounts, the session flags of login and logout, and the
 * account requests that keep their call and callback here (reset password, delete user, OTP,
 * e-mail verification, notifications).
 */
object UserRepository {

    /** The client's trading accounts, loaded after login. */
    @JvmField
    val users = ArrayList<User>()

    /** Set when the user logged out; cleared by the next login. */
    @JvmField
    var loggedOut = false

    /** Set when the server ended the session (Redis onForceLogout). */
    @JvmField
    var forcedLogout = false

    /** Set when the last login attempt failed. */
    @JvmField
    var loginFailed = false

    /** Receives the result of the account notifications request. */
    @JvmField
    var mCallback: ApiCallback2? = null

    /** Receives the result of the running reset-password request (by e-mail, user name or token). */
    @JvmField
    var resetPasswordCallback: Any? = null

    lateinit var mResetPasswordCall: Call<*>

    /** Receives the result of the running delete-user request. */
    @JvmField
    var deleteUserCallback: Any? = null

    lateinit var mDeleteUserCall: Call<*>

    /** The last two-factor settings answer. */
    var twoFactorAuth: TwoFactorAuthResponse? = null

    @JvmStatic
    fun isLoggedIn(): Boolean = !loggedOut && AppSession.getInstance().userId.isNotEmpty()

    /** The user name of the account with the given id; "" when none matches (the last match wins). */
    @JvmStatic
    fun getUserName(userId: String): String = users.lastOrNull { it.id == userId }?.userName ?: ""

    /** Forgets the signed-in client: its accounts, the session's user and its gateway token. */
    @JvmStatic
    fun clearSession() {
        users.clear()
        val session = AppSession.getInstance()
        session.userId = ""
        session.userName = ""
        ApiService.token = ""
    }

    fun saveTwoFactorAuth(response: TwoFactorAuthResponse?) {
        twoFactorAuth = response
    }

    /** Sends a new OTP of the given type to the user; an empty message means it was sent. */
    @JvmStatic
    fun sendOtp(username: String, otpType: OTPType, callback: ApiCallback2) {
        ApiService.api.resendOtp(username, otpType.value).enqueue(MessageCallback(callback))
    }

    /** Signs up a demo account; an empty message means it was made. */
    @JvmStatic
    fun signUp(form: DataModel.SignUpForm, callback: ApiCallback2) {
        ApiService.api.signUp(form).enqueue(MessageCallback(callback))
    }

    /** Checks the e-mail verification token; an empty message means the e-mail is verified. */
    @JvmStatic
    fun emailVerificationCheckAction(email: String, token: String, callback: ApiCallback2) {
        ApiService.api.verifyEmail(DataModel.EmailVerificationForm(email, token)).enqueue(MessageCallback(callback))
    }

    /**
     * Passes an answer on as a message: "" for 200/201, else the "message" of the error body
     * (the HTTP code when there is none); a failed call goes to onError.
     */
    private class MessageCallback(val callback: ApiCallback2) : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            val code = response.code()
            if (code == 200 || code == 201) {
                callback.onMessage("")
                return
            }
            val message = try {
                JsonParser.parseString(response.errorBody()?.string()).asJsonObject.get("message").asString
            } catch (e: Exception) {
                "HTTP $code"
            }
            callback.onMessage(message)
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            callback.onError(t)
        }
    }

    /**
     * Asks the gateway whether the session is alive (its heartbeat, read by CallbackHandler kind
     * 12): true when it is, false when the gateway refuses it.
     */
    suspend fun startHeartBeat(): Boolean? = suspendCancellableCoroutine { result ->
        @Suppress("UNCHECKED_CAST")
        ApiService.api.heartBeat().enqueue(CallbackHandler(object : HeartbeatCallback {
            override fun onResult(result1: String) = result.resume(true)
            override fun onError(error: Throwable) = result.resume(false)
        }, 12) as retrofit2.Callback<com.lanredor.arktrader.data.model.response.BaseResponse>)
    }
}
