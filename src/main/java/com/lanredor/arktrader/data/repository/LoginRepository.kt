package com.lanredor.arktrader.data.repository

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.data.SessionManager
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.model.DataModel
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ApiService
import unnamed.AppStateHelper
import unnamed.AppUtils
import unnamed.DeviceUtils
import unnamed.ServerRepository

/** The last login answer; the login screen watches it to go on to the main screen. */
object LoginRepository {

    @JvmField
    val loginResponse = MutableLiveData<LoginResponse?>()

    /** True while a login request is running. */
    @JvmField
    var loginInProgress = false

    /**
     * Sends a login from this device to the current server's company, else the one picked on the
     * login screen; AppStateHelper of the given kind takes the answer for target.
     */
    @JvmStatic
    fun sendLogin(userName: String, password: String, target: Any, kind: Int) {
        val deviceInfo = "Android" + " v" + AppUtils.getVersionName() + "@" + DeviceUtils.instance.getAndroidId()
        val companyName = Ref.ObjectRef<String>()
        companyName.element = ServerRepository.currentServer.companyName
        // Fall back to the server picked on the login screen
        if (companyName.element.isEmpty()) {
            companyName.element = AppUtils.getPrefs().pull("selectedServerName", "")
        }
        @Suppress("UNCHECKED_CAST")
        ApiService.api.login(DataModel.LoginInRequestModel(userName, password, companyName.element, deviceInfo))
            .enqueue(AppStateHelper(userName, companyName, target, kind) as retrofit2.Callback<LoginResponse>)
    }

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
