package com.lanredor.arktrader.utils

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.osensetrader.osensetrader.R
import unnamed.ApiService

/**
 * The rows of the home-screen widget's list (SymbolWidgetProvider): each symbol with its bid and
 * ask after the account's spread, as the quotes show them. On each refresh the catalogue is read
 * from the gateway with the saved session's token (when there is one), else the symbols the app
 * holds are shown. A row's tap fills in the symbol's name (EXTRA_CLICKED_FILE) on the widget's
 * template, which opens the main screen.
 */
class SymbolWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = SymbolRowsFactory(applicationContext)

    class SymbolRowsFactory(private val context: Context) : RemoteViewsFactory {
        private var rows: List<Symbol> = emptyList()

        override fun onCreate() = Unit

        /** Runs on the widget host's binder thread, where a blocking read is allowed. */
        override fun onDataSetChanged() {
            rows = try {
                if (ApiService.token.isEmpty()) SymbolRepository.getSymbols().toList()
                else ApiService.api.getCurrencies(true, null).execute().body()?.data?.onEach { it.refreshBidAskValues() } ?: SymbolRepository.getSymbols().toList()
            } catch (e: Exception) {
                SymbolRepository.getSymbols().toList()
            }
        }

        override fun onDestroy() {
            rows = emptyList()
        }

        override fun getCount(): Int = rows.size

        override fun getViewAt(position: Int): RemoteViews {
            val symbol = rows[position]
            return RemoteViews(context.packageName, R.layout.symbol_widget_item).apply {
                setTextViewText(R.id.widget_symbol, symbol.name)
                setTextViewText(R.id.widget_bid, symbol.formatPrice(symbol.bidWithSpread))
                setTextViewText(R.id.widget_ask, symbol.formatPrice(symbol.askWithSpread))
                setOnClickFillInIntent(R.id.widget_row, Intent().putExtra("EXTRA_CLICKED_FILE", symbol.name))
            }
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = rows[position].id.toLong()

        override fun hasStableIds(): Boolean = true
    }
}
