package unnamed

import com.google.gson.JsonParser
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.TransferPositionResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The server's message of a refused reply (transfers, ResponseCallback, MultiCallbackAdapter, the
 * deposit request form): the error body's "message" field, or its whole text when that is not
 * JSON with a message.
 */
fun errorMessage(body: ResponseBody?): String {
    val text = body?.string() ?: ""
    return try {
        JsonParser.parseString(text).asJsonObject.get("message").asString
    } catch (e: Exception) {
        text
    }
}

/** The reply to transferMoney, handed to the listener in TradeManager's callback slot. */
class TransferMoneyResponse : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val code = response.code()
        val message = if (code == 200 || code == 201) response.body()?.message ?: "" else errorMessage(response.errorBody())
        TradeManager.callback?.onMessage(message)
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        TradeManager.callback?.onError(t)
    }
}

/** The reply to transferPosition, handed to the listener in TradeManager's callback slot. */
class TransferPositionResponseCallback : Callback<TransferPositionResponse> {
    override fun onResponse(call: Call<TransferPositionResponse>, response: Response<TransferPositionResponse>) {
        val code = response.code()
        val message = if (code == 200 || code == 201) response.body()?.message ?: "" else errorMessage(response.errorBody())
        TradeManager.callback?.onMessage(message)
    }

    override fun onFailure(call: Call<TransferPositionResponse>, t: Throwable) {
        TradeManager.callback?.onError(t)
    }
}
