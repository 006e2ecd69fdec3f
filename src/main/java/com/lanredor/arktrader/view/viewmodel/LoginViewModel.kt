package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.repository.LoginRepository
import unnamed.LoginSuccessHandler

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
        LoginRepository.sendLogin(userName, password, LoginSuccessHandler(this, userName, password, 0), 0x10)
    }
}
