package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The end of a widget refresh (SymbolWidgetProvider's REFRESH_WIDGET_ACTION): the time is kept
 * (pref WIDGET_LAST_UPDATED), the widget's list reloads its rows and the refresh button comes back
 * in place of the rotating indicator, under the new time. Without a context nothing is shown.
 */
class WidgetRefreshCallback(val context: Context?, val widgetId: Int) : () -> Unit {
    override fun invoke() {
        AppUtils.getPrefs().push("WIDGET_LAST_UPDATED", System.currentTimeMillis())
        val context = context ?: return
        val manager = AppWidgetManager.getInstance(context)
        manager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list)
        val views = RemoteViews(context.packageName, R.layout.symbol_widget)
        views.setViewVisibility(R.id.refresh_button, View.VISIBLE)
        views.setViewVisibility(R.id.refresh_button_rotation, View.GONE)
        views.setTextViewText(R.id.lastUpdatedDate, formatLastUpdated(context))
        manager.updateAppWidget(widgetId, views)
    }
}

/** The widget's last refresh ("Updated HH:mm, dd MMM"), or "" before the first one. */
fun formatLastUpdated(context: Context): String {
    val millis: Long = AppUtils.getPrefs().pull("WIDGET_LAST_UPDATED", 0L)
    if (millis == 0L) return ""
    return context.getString(R.string.widget_last_updated, SimpleDateFormat("HH:mm, dd MMM", Locale.getDefault()).format(Date(millis)))
}
