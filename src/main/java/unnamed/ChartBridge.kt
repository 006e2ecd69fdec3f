/*
 * Connects a chart page in a WebView with the app. The page calls getLiveData, getNewTickData and
 * onChartDragged, and the app pushes bid prices back through webView.post. onChartDragged stores
 * the symbol name and interval, clears liveRequested and enabled, and starts a chart load. While
 * enabled is false, pushBidToWeb and getLiveData do nothing. getLiveData schedules a delayed chart
 * task only when its interval and symbol match what the last drag stored. The companion helpers
 * turn the page's interval codes and dates into server timeframe names and server-offset time
 * strings.
 */
package unnamed

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class ChartBridge(val webView: WebView) {

    // Set once the chart has requested live data
    var liveRequested: Boolean = false
    /**
     * The default "6" maps to "4HR" through mapIntervalToTimeframe.
     */
    var interval = "6"
    var enabled: Boolean = false

    fun pushBidToWeb(symbol: Symbol) {
        if(!enabled) return

        // JSONObject.quote wraps the bid in double quotes and escapes it, so it can be used as a
        // JavaScript string literal.
        val bid = JSONObject.quote(symbol.bid.toString())
        webView.post(TickPostRunnable(this, bid, 0))
    }

    //chart web bindings
    @JavascriptInterface
    fun getLiveData(interval: String, symbolInfo: String, beforeDate: String, noOfCandles: Long) {
        if(!enabled) return
        val intervalInString = mapIntervalToTimeframe(interval)
        val parsedDate = parseBeforeDate(beforeDate)
        val formattedDate = formatServerTime(parsedDate)
        // This flag is set before the match check below, so it stays true even when the request is
        // dropped.
        liveRequested = true

        // "%20" is decoded and case is ignored, so "EUR%20USD" matches a stored "eur usd".
        if (interval != this.interval || !ChartRequests.symbolName.equals(symbolInfo.replace("%20", " ", true), true)) {
            return
        }
        // Each request gets its own Timer, and the task cancels it in finally, so the timer runs
        // once, 500 ms later, and its thread ends.
        val timer = Timer()
        val task = DelayedChartTask(this, intervalInString, formattedDate, noOfCandles, 1)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, 500L)
    }

    @JavascriptInterface
    fun getNewTickData(currencyId: String) {
        val symbol: Symbol
        // The id is parsed as a double and truncated, so "12.0" looks up symbol 12. An unknown or
        // non-numeric id falls back to the selected symbol and then to an empty Symbol().
        val number = currencyId.toDoubleOrNull()
        if (number != null) {
            val id = number.toInt()
            symbol =  SymbolRepository.findSymbol(id) ?: (ChartRequests.selectedSymbol ?: Symbol())
        }else symbol = ChartRequests.selectedSymbol ?: Symbol()

        pushBidToWeb(symbol)
    }

    @JavascriptInterface
    fun showToast( toast: String) {

    }

    @JavascriptInterface
    fun onChartDragged(interval: String, symbolInfo: String, beforeDate: String, noOfCandles: Long) {
        val intervalInString = mapIntervalToTimeframe(interval)
        val parsedDate = parseBeforeDate(beforeDate)
        val formattedDate = formatServerTime(parsedDate)
        // The name is stored before loadChart, so later getLiveData calls are compared against it.
        ChartRequests.setSymbolName(symbolInfo.replace("%20", " ", true))
        this.interval = interval
        liveRequested = false
        // Tick pushes and live requests stop while the new history is loading.
        enabled = false
        ChartRequests.loadChart(ChartRequests.requestSource, intervalInString, formattedDate, noOfCandles, true, MultiCallbackAdapter(this, 9))
    }

    companion object {
        fun parseBeforeDate(before: String): Date {
            return try {
                val gmtTimezone = TimeZone.getTimeZone("GMT")
                val jsFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
                jsFormat.timeZone = gmtTimezone
                val date = jsFormat.parse(before) as Date
                val offset = AppContext.AppSession.instance.timeZoneOffset
                // The text is read as GMT and then moved back by timeZoneOffset hours. With offset
                // 3, "10:00" becomes 07:00 GMT.
                date.time += (offset * -1 * 60 * 60 * 1000).toLong()
                date
            } catch (e: ParseException) {
                e.printStackTrace()
                // Unparsable input falls back to the current time.
                Date()
            }
        }

        fun formatServerTime(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // The offset is cut to whole hours and signed, so 3 gives "GMT+3" and 07:00 GMT prints
            // as 10:00, the time that parseBeforeDate started from.
            val serverTimeZone = TimeZone.getTimeZone(String.format(Locale.ENGLISH, "GMT%+d", AppContext.AppSession.instance.timeZoneOffset.toInt()))
            format.timeZone = serverTimeZone
            return format.format(date)
        }

        fun mapIntervalToTimeframe(interval: String): String {
            // Code "7", like any unknown code, falls through to "1DAY".
            return when (interval) {
                "1" -> "1MIN"
                "2" -> "5MIN"
                "3" -> "15MIN"
                "4" -> "30MIN"
                "5" -> "1HR"
                "6" -> "4HR"
                "8" -> "1WEEK"
                "9" -> "1MON"
                else -> "1DAY"
            }
        }
    }
}
