/*
 * Parses a JSON array of per-symbol quotes and applies each one to RedisConnectionManager's shared
 * maps and pending symbol objects, then refreshes the account and schedules an observer
 * notification on the main thread. The connection generation is rechecked before each entry,
 * before the writes and before the account step, so work for a superseded connection stops early.
 * When an entry is the chart's selected symbol and its bid status shows a change, the raw tick is
 * handed to ChartRequests and an update is sent.
 */
package com.lanredor.arktrader.data

import android.util.Log
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.global.ChangeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import unnamed.AnalyticsTracker
import unnamed.ChartRequests
import unnamed.JsonNumbers
import unnamed.RedisConnectionManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ConcurrentModificationException
import java.util.Locale

/**
 * Process price feed message
 */
internal suspend fun processPriceFeed(generation: Long, message: String?) {
    if (generation != RedisConnectionManager.generation.get()) return
    // Malformed input throws here; handlePriceMessageTask catches and logs it, dropping the whole
    // message.
    val array = JSONArray(message)
    val len = array.length()
    for (i in 0 until len) {
        if (generation != RedisConnectionManager.generation.get()) return
        val obj = array.getJSONObject(i)
        // A missing ID throws and aborts the remaining entries of the batch.
        val symbolID = obj.getInt("ID")
        // Null values leave the matching existing field untouched below.
        val ask = JsonNumbers.getNumber("Ask", obj)
        val bid = JsonNumbers.getNumber("Bid", obj)
        val high = JsonNumbers.getNumber("High", obj)
        val low = JsonNumbers.getNumber("Low", obj)
        val open = JsonNumbers.getNumber("Open", obj)
        val close = JsonNumbers.getNumber("Close", obj)
        val lastPrice = JsonNumbers.getNumber("LastPrice", obj)
        var timeStringFromTicktime = ""
        if (obj.has("TickTime")) {
            val date = obj.getString("TickTime")
            try {
                // TickTime must include milliseconds; any other form logs a ParseException and
                // keeps the previous time string.
                val myDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).parse(date)
                if (myDate != null) {
                    timeStringFromTicktime = AppManager.getInstance().formatSystemDateTime(
                        myDate,
                        1,
                        2,
                        ATraderApp.prefs.pull("selectedServerHideMilliSecs", true)
                    )
                }
            } catch (e: ParseException) {
                Log.e("RedisConnectionManager", "Time format error: ${e.message}")
            }
        }
        if (generation != RedisConnectionManager.generation.get()) return
        if (ask != null) {
            // Stored as Double strings, so an integer ask of 5 becomes "5.0".
            RedisConnectionManager.values[symbolID] = ask.toDouble().toString()
        }
        if (bid != null) {
            RedisConnectionManager.labels[symbolID] = bid.toDouble().toString()
        }
        // Only symbols already in pending get updated; all others reach only values and labels.
        val tmp = RedisConnectionManager.pending[symbolID.toString()]
        if (tmp != null) {
            if (bid != null) {
                tmp.bid = bid.toDouble()
            }
            if (ask != null) {
                tmp.ask = ask.toDouble()
            }
            if (high != null) {
                tmp.high = high.toDouble()
            }
            if (low != null) {
                tmp.low = low.toDouble()
            }
            if (open != null) {
                tmp.open = open.toDouble()
            }
            if (close != null) {
                tmp.close = close.toDouble()
            }
            if (lastPrice != null) {
                tmp.lastPrice = lastPrice.toDouble()
            }
            // Runs after the raw bid and ask are set and before bidWithSpread and askWithSpread
            // are copied into the shown values.
            tmp.refreshBidAskValues()
            if (timeStringFromTicktime.isNotEmpty()) {
                tmp.time = timeStringFromTicktime
            }
            tmp.bidShown = tmp.bidWithSpread
            tmp.askShown = tmp.askWithSpread
            if (obj.has("TickTime")) {
                tmp.serverTime = obj.getString("TickTime")
            }
            RedisConnectionManager.pending[symbolID.toString()] = tmp
            // A non-numeric selectedSymbolId gives null and never matches.
            if (symbolID == ChartRequests.selectedSymbolId.toIntOrNull() && tmp.bidChangeStatus != ChangeStatus.NO_CHANGE) {
                ChartRequests.liveTickData = obj.toString()
                AnalyticsTracker.send("", "com.lanredor.arktrader.UpdateChartData")
            }
        }
    }
    // Refresh account object every time symbols get updated
    if (generation != RedisConnectionManager.generation.get()) return
    try {
        // These flags are cleared before refreshAccount runs for this batch.
        AppManager.getInstance().isBalanceUpdated = false
        AppManager.getInstance().isEquityUpdated = false
        AppManager.getInstance().isMarginUpdated = false
        // On ConcurrentModificationException, the account simply stays unrefreshed for this batch.
        AppManager.getInstance().refreshAccount()
    } catch (e: ConcurrentModificationException) {
        // Do nothing
    }
    if (generation == RedisConnectionManager.generation.get()) {
        // A new scope is used for each call; because this code runs on Default, the notification
        // is dispatched to the main thread and not awaited.
        CoroutineScope(Dispatchers.Main.immediate).launch { notifySymbolObservers(generation) }
    }
}
