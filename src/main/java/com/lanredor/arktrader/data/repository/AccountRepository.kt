package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.response.GetUserResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiService
import unnamed.LoginCallback

/** Loads the signed-in client's trading accounts into UserRepository.users. */
object AccountRepository {

    /**
     * Loads the accounts (GET admin user); the first becomes the session's account when none of
     * them is chosen (a new login, also of another saved account). source tells which step asked
     * (6: the login).
     */
    @JvmStatic
    fun loadAccounts(callback: LoginCallback, source: Int) {
        ApiService.api.getUser().enqueue(object : Callback<GetUserResponse> {
            override fun onResponse(call: Call<GetUserResponse>, response: Response<GetUserResponse>) {
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    callback.onError(Throwable("HTTP " + response.code()))
                    return
                }
                UserRepository.users.clear()
                UserRepository.users.addAll(body.data)
                val session = AppSession.getInstance()
                if (UserRepository.users.none { it.id == session.userId } && UserRepository.users.isNotEmpty()) {
                    session.userId = UserRepository.users[0].id
                    session.userName = UserRepository.users[0].userName
                }
                UserRepository.loggedOut = false
                callback.onSuccess()
            }

            override fun onFailure(call: Call<GetUserResponse>, t: Throwable) {
                callback.onError(t)
            }
        })
    }
}
