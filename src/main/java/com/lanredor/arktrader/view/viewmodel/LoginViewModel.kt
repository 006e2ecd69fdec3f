package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.DataModel
import kotlin.jvm.internal.Ref
import unnamed.ApiService
import unnamed.AppStateHelper
import unnamed.AppUtils
import unnamed.DeviceUtils
import unnamed.LoginSuccessHandler
import unnamed.ServerRepository

/**
 * State of the login screen: [loginStatus] tells whether the last login went through,
 * [errorMessage] the text to show. [credentials] keeps the user name and password of the last
 * login, so a verified account can log in again with them.
 */
class LoginViewModel : ViewModel() {
    val loginStatus = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var credentials: Pair<String, String>? = null

    /** Logs in as the login screen does; failures reach [errorMessage] through LoginSuccessHandler. */
    fun login(userName: String, password: String, isRetry: Boolean) {
        credentials = Pair(userName, password)
        val deviceInfo = "Android" + " v" + AppUtils.getVersionName() + "@" + DeviceUtils.instance.getAndroidId()
        val companyName = Ref.ObjectRef<String>()
        companyName.element = ServerRepository.currentServer.companyName
        // Fall back to the server picked on the login screen
        if (companyName.element.isEmpty()) {
            companyName.element = AppUtils.getPrefs().pull("selectedServerName", "")
        }
        ApiService.api.login(DataModel.LoginInRequestModel(userName, password, companyName.element, deviceInfo))
            .enqueue(AppStateHelper(userName, companyName, LoginSuccessHandler(this, userName, password, 0), 0x10) as retrofit2.Callback<com.lanredor.arktrader.data.model.response.LoginResponse>)
    }
}
