package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.Mail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The inbox for MailsFragment: loads the mails of the last 3000 days up to tomorrow, and publishes
 * MailRepository's list whenever a load ends ("com.lanredor.arktrader.GetMails").
 */
class MailsViewModel : ViewModel() {
    val mails = MutableLiveData<List<Mail>?>()
    private val observer = DispatchObserver(this, 10)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.GetMails", observer)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -3000)
        val startDate = format.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 3001)
        MailRepository.load(startDate, format.format(calendar.time))
    }

    fun refresh() {
        mails.postValue(ArrayList(MailRepository.mails))
    }

    override fun onCleared() {
        AnalyticsTracker.unregister("com.lanredor.arktrader.GetMails", observer)
    }
}
