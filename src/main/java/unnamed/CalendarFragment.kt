package unnamed

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The economic calendar page (ObjectFactory kind 17). Its date pickers (ClickDispatcher kinds 1
 * and 2) open on calendar's date; the second is bounded by fromDate ("yyyy-MM-dd HH:mm:ss", ""
 * when none is chosen). The page is the broker's calendar (economic_calendar_path on the selected
 * server's gateway, with the session's token) for the chosen days: "from" and "to" are added when
 * chosen, and each choice loads it again.
 */
class CalendarFragment : BaseFragment() {
    val calendar: Calendar = Calendar.getInstance()
    var fromDate: String = ""

    /** The last day shown, "yyyy-MM-dd HH:mm:ss"; "" when none is chosen. */
    var toDate: String = ""

    lateinit var fromView: TextView
    lateinit var toView: TextView
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitle(getString(R.string.economic_calendar))
        val view = inflater.inflate(R.layout.calendar_fragment, container, false)
        fromView = view.findViewById<TextView>(R.id.tv_from_date)!!
        toView = view.findViewById<TextView>(R.id.tv_to_date)!!
        webView = view.findViewById<WebView>(R.id.calendar_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        fromView.setOnClickListener(ClickDispatcher(1, this, DatePickerDialog.OnDateSetListener { _, y, m, d ->
            calendar.set(y, m, d, 0, 0, 0)
            fromDate = FORMAT.format(calendar.time)
            loadPage()
        }))
        toView.setOnClickListener(ClickDispatcher(2, this, DatePickerDialog.OnDateSetListener { _, y, m, d ->
            calendar.set(y, m, d, 23, 59, 59)
            toDate = FORMAT.format(calendar.time)
            loadPage()
        }))
        loadPage()
        return view
    }

    /** Shows the chosen days and loads the calendar page for them. */
    fun loadPage() {
        fromView.text = getString(R.string.from_date) + ": " + fromDate.take(10)
        toView.text = getString(R.string.to_date) + ": " + toDate.take(10)
        val query = listOf("from" to fromDate, "to" to toDate).filter { it.second.isNotEmpty() }
            .joinToString("&") { it.first + "=" + it.second.take(10) }
        var url = AppSession.getInstance().serverUrl + getString(R.string.economic_calendar_path)
        if (query.isNotEmpty()) url += "?$query"
        webView.loadUrl(url, mapOf("Authorization" to "Bearer ${ApiService.token}"))
    }

    companion object {
        private val FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    }
}
