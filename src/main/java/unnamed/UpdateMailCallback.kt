package unnamed

import com.lanredor.arktrader.data.model.response.NewMailResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to ReadMailActivity's "mark as read" (updateMail): once the server accepts it, the cached
 * mail counts as read and the inbox and the drawer's badge are told ("com.lanredor.arktrader.GetMails").
 */
class UpdateMailCallback(val mailId: Int) : Callback<NewMailResponse> {
    override fun onResponse(call: Call<NewMailResponse>, response: Response<NewMailResponse>) {
        if (response.isSuccessful && response.body()?.success == true) {
            MailRepository.getMailById(mailId)?.mailRead = true
            AnalyticsTracker.send("", "com.lanredor.arktrader.GetMails")
        }
    }

    override fun onFailure(call: Call<NewMailResponse>, t: Throwable) {}
}
