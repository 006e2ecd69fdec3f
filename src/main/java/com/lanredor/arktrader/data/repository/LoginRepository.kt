package com.lanredor.arktrader.data.repository

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.data.SessionManager
import com.lanredor.arktrader.data.model.response.LoginResponse
import retrofit2.Response

/** The last login answer; the login screen watches it to go on to the main screen. */
object LoginRepository {

    @JvmField
    val loginResponse = MutableLiveData<LoginResponse?>()

    /** True while a login request is running. */
    @JvmField
    var loginInProgress = false

    /** A successful login answer: kept here and in the session. */
    @JvmStatic
    fun handleResponse(response: Response<*>) {
        val body = response.body() as LoginResponse?
        loginResponse.value = body
        if (body != null) {
            SessionManager.getInstance().setLoginResponse(body)
        }
        loginInProgress = false
    }
}
