package unnamed

import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.response.GetMailBodyResponse
import com.lanredor.arktrader.data.model.response.GetMailResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The inbox (getMails) as last loaded. A load replaces the list and sends
 * "com.lanredor.arktrader.GetMails", on which MailsViewModel republishes it.
 */
object MailRepository {
    @JvmField
    val mails = ArrayList<Mail>()

    /** The last getMails call; a new load replaces it. */
    var mGetMailsCall: Call<GetMailResponse>? = null

    /** The last getMailBody call (RecyclerClickListener kind 8); each click replaces it. */
    lateinit var mGetMailBodyCall: Call<GetMailBodyResponse>

    /** Mails not read yet, for the drawer's badge. */
    val unreadCount: Int
        get() = mails.count { !it.mailRead }

    fun getMailById(mailId: Int): Mail? = mails.firstOrNull { it.mailId == mailId }

    fun load(fromDate: String, toDate: String) {
        val call = ApiService.api.getMails(fromDate, toDate)
        mGetMailsCall = call
        call.enqueue(object : Callback<GetMailResponse> {
            override fun onResponse(call: Call<GetMailResponse>, response: Response<GetMailResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    mails.clear()
                    mails.addAll(body.data)
                }
                AnalyticsTracker.send("", "com.lanredor.arktrader.GetMails")
            }

            override fun onFailure(call: Call<GetMailResponse>, t: Throwable) {
                AnalyticsTracker.send("", "com.lanredor.arktrader.GetMails")
            }
        })
    }
}
