/*
 * Handles the response to a password-change request. Both outcomes first hide the activity's
 * loading indicator. A 200 or 201 response shows the result on the activity's lifecycle scope. Any
 * other status code, and any transport failure, goes to AppSession's error handler.
 */
package com.lanredor.arktrader.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.response.BaseResponse

class ChangePasswordCallback(
    val activity: ChangePasswordActivity,
    val flagRef: Ref.BooleanRef
) : Callback<BaseResponse> {
    override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
    ) {
        val c = activity

        c.hideLoading()

        if (response.code() == 200 || response.code() == 201) {
            c.lifecycleScope.launch {
                // flagRef.element is read when this coroutine runs, not when the callback was
                // built, so a change made to the shared Ref after enqueueing is seen here.
                c.showPasswordChangeResult(flagRef.element)
            }
        } else {
            AppSession.getInstance()
                .handleErrorBody(response.errorBody()?.string(), null)
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        val c = activity

        c.hideLoading()

        AppSession.getInstance()
            .handleErrorBody(t.toString(), null)
    }
}
