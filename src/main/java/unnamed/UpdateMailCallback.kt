package unnamed

import com.lanredor.arktrader.data.model.response.NewMailResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to ReadMailActivity's "mark as read" and the inbox's read/unread toggle (updateMail, read
 * the flag sent): once the server accepts it, the cached mail takes the flag and the inbox and the
 * drawer's badge are told ("com.lanredor.arktrader.GetMails").
 */
class UpdateMailCallback(val mailId: Int, val read: Boolean = true) : Callback<NewMailResponse> {
    override fun onResponse(call: Call<NewMailResponse>, response: Response<NewMailResponse>) {
        if (response.isSuccessful && response.body()?.success == true) {
            MailRepository.getMailById(mailId)?.mailRead = read
            AnalyticsTracker.send("", "com.lanredor.arktrader.GetMails")
        }
    }

    override fun onFailure(call: Call<NewMailResponse>, t: Throwable) {}
}
