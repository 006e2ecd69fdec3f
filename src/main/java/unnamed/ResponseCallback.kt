package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit callback that reports one outcome. Only 200 and 201 count as success.
 *
 * With onResult: null on success, otherwise the error body's message, or the exception's message
 * when the request fails (a "failed to connect to" message then reaches the caller's dialog).
 * With a handler: success goes to its onMessage with an empty text and failures to its onError;
 * kind is the handler's kind.
 */
class ResponseCallback<T> : Callback<T> {
    private val onResult: ((String?) -> Unit)?
    private val handler: MultiPurposeHandler?
    val kind: Int

    constructor(onResult: (String?) -> Unit) {
        this.onResult = onResult
        this.handler = null
        this.kind = 0
    }

    constructor(handler: MultiPurposeHandler, kind: Int) {
        this.onResult = null
        this.handler = handler
        this.kind = kind
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val code = response.code()
        if (code == 200 || code == 201) {
            onResult?.invoke(null)
            handler?.onMessage("")
        } else {
            val error = errorMessage(response.errorBody())
            onResult?.invoke(error)
            handler?.onError(Exception(error))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onResult?.invoke(t.message ?: "")
        handler?.onError(t)
    }
}
