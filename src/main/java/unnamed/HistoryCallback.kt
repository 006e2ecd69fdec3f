/*
 * Turns one of the two trade book report responses into display rows. It records them, with a
 * success flag and a loaded flag, in the TradeBookState that both callbacks share, then hands off
 * to TradeBookViewModel.deliverTradeBook. index picks both the response type to cast to and which
 * half of the state is written. onResponse and onFailure both mark their half loaded, so a failed
 * report still counts as finished.
 */
package unnamed

import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem
import com.lanredor.arktrader.data.model.report.TradeBookType
import com.lanredor.arktrader.data.model.response.ClosePositionResponse
import com.lanredor.arktrader.data.model.response.OpenHistoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Callback of one trade book report call: index 0 the open history (getOpenHistoryReport), 1 the
 * closed positions (getClosedPositionsReport). The rows become TradeBookDisplayItems in the shared
 * state, then the view model is asked to deliver the merged book.
 */
class HistoryCallback(
    val state: TradeBookState,
    val adapter: ViewHolderAdapter,
    val viewModel: TradeBookViewModel,
    val index: Int
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val body = response.body()
        // An HTTP error or an empty body counts as failed, and its rows then become an empty list
        // rather than the previous ones.
        val succeeded = response.isSuccessful && body != null
        val items = if (!succeeded) emptyList() else if (index == 0) openItems(body as OpenHistoryResponse) else closedItems(body as ClosePositionResponse)
        // Locked on state because both callbacks write to the same object and can finish in either
        // order.
        synchronized(state) {
            if (index == 0) {
                state.firstItems = items
                state.firstSucceeded = succeeded
                state.firstLoaded = true
            } else {
                state.secondItems = items
                state.secondSucceeded = succeeded
                state.secondLoaded = true
            }
            // Only a failure writes error, and a later failure overwrites an earlier one; a
            // success never clears it.
            if (!succeeded) state.error = IllegalStateException(response.message())
        }
        // Called after every report, including the first to arrive, while the other half may still
        // be unloaded.
        TradeBookViewModel.deliverTradeBook(state, adapter, viewModel)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        synchronized(state) {
            // items and succeeded keep whatever they held before; only the loaded flag and the
            // error change.
            if (index == 0) state.firstLoaded = true else state.secondLoaded = true
            state.error = t
        }
        TradeBookViewModel.deliverTradeBook(state, adapter, viewModel)
    }

    /**
     * Open rows carry no profit and no opening ticket and are dated by the position date. The
     * stableId prefix keeps an open row and a closed row for ticket 42 apart, as OPEN-42 and
     * CLOSED-42. A null list gives no rows.
     */
    private fun openItems(response: OpenHistoryResponse): List<TradeBookDisplayItem> =
        response.openHistoryData.orEmpty().map {
            TradeBookDisplayItem(
                stableId = "OPEN-${it.ticketID}",
                tradeBookType = TradeBookType.OPEN,
                currencyName = it.currencyName ?: "",
                ticketId = it.ticketID?.toLong(),
                openTicketId = null,
                posType = it.posType,
                formattedDateTime = it.posDate ?: "",
                sortTimeMillis = timeMillis(it.posDate),
                amount = it.openAmount ?: 0.0,
                price = it.posPrice ?: 0.0,
                pnl = 0.0,
                commission = it.openCommission ?: 0.0,
                comment = it.posComment ?: "",
                posCurrencyId = it.posCurrencyID
            )
        }

    /**
     * Closed rows take the close date, price, amount and profit, and also keep the ticket of the
     * position they closed.
     */
    private fun closedItems(response: ClosePositionResponse): List<TradeBookDisplayItem> =
        response.closePositionResponseData.orEmpty().map {
            TradeBookDisplayItem(
                stableId = "CLOSED-${it.ticketID}",
                tradeBookType = TradeBookType.CLOSED,
                currencyName = it.currencyName ?: "",
                ticketId = it.ticketID?.toLong(),
                openTicketId = it.openTicketID?.toLong(),
                posType = it.posType,
                formattedDateTime = it.closeDate ?: "",
                sortTimeMillis = timeMillis(it.closeDate),
                amount = it.closeAmount ?: 0.0,
                price = it.closePrice ?: 0.0,
                pnl = it.closeProfit ?: 0.0,
                commission = it.closeCommission ?: 0.0,
                comment = it.closeComment ?: "",
                posCurrencyId = it.posCurrencyID
            )
        }

    // The report dates are "yyyy-MM-dd HH:mm:ss"; an absent or unparseable one sorts first.
    private fun timeMillis(date: String?): Long {
        if (date.isNullOrEmpty()) return 0L
        return try {
            // A new formatter is made on each call and uses English digits, reading the text in
            // the device's default time zone. Under the newest-first order of FieldComparator kind
            // 21, rows with time zero fall to the end.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
