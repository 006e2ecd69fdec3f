/*
 * Drives a home-screen widget whose list is filled through SymbolWidgetService's remote adapter.
 * onUpdate builds each widget's RemoteViews: the list adapter and its empty view, a refresh button
 * that broadcasts REFRESH_WIDGET_ACTION back to this provider with that widget's id, the
 * last-updated text, and a row click template that opens MainActivity. onReceive first lets the
 * base class dispatch the standard widget broadcasts. A system update then marks every widget's
 * list as changed. A refresh broadcast restores the API token from preferences if it is empty,
 * shows a rotating indicator in place of the refresh button and starts a SymbolRepository refresh
 * with a WidgetRefreshCallback.
 */
package com.lanredor.arktrader.view.fragment

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.utils.SymbolWidgetService
import com.lanredor.arktrader.view.MainActivity
import com.osensetrader.osensetrader.R

import unnamed.AppUtils
import unnamed.ApiService
import unnamed.WidgetRefreshCallback
import unnamed.formatLastUpdated

class SymbolWidgetProvider : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    /**
     * The base class routes the standard widget broadcasts, such as ACTION_APPWIDGET_UPDATE to
     * onUpdate, before the custom actions below are handled.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            //Refresh the list using a broadcast
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                val mgr = AppWidgetManager.getInstance(context)
                // Collects the ids of every placed widget of this provider, so each list's adapter
                // reloads its rows.
                val cn = ComponentName(context!!, SymbolWidgetProvider::class.java)
                mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.widget_list)
            }
            "REFRESH_WIDGET_ACTION" -> {
                // If the extra is absent, 0 is used as the widget id.
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                // An empty in-memory token is reloaded from the stored "TOKEN" preference, which
                // defaults to an empty string, before the refresh request is made.
                if (ApiService.token.isEmpty()) {
                    ApiService.token = AppUtils.getPrefs().pull("TOKEN", "")

                }
                context?.let {
                    AppWidgetManager.getInstance(it).notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list)
                    // The button swap is pushed with updateAppWidget for this widget id only.
                    val views = RemoteViews(it.packageName, R.layout.symbol_widget)
                    views.setViewVisibility(R.id.refresh_button, View.GONE)
                    views.setViewVisibility(R.id.refresh_button_rotation, View.VISIBLE)
                    AppWidgetManager.getInstance(it).updateAppWidget(widgetId, views)

                }
                // The callback gets the context and widget id of the widget that asked for the
                // refresh.
                SymbolRepository.refresh(WidgetRefreshCallback(context, widgetId))
            }
            "LIST_ITEM_CLICKED_ACTION" -> {
                // This is the item click action
                val toast = Toast.makeText(
                    context,
                    "LIST_ITEM_CLICKED_ACTION: ${intent.getStringExtra("EXTRA_CLICKED_FILE")}", Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

    }

    /**
     * Runs once per widget id in appWidgetIds, and each widget gets its own adapter intent and its
     * own refresh intent.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            val intent = Intent(context, SymbolWidgetService::class.java)

            val views = RemoteViews(context.packageName, R.layout.symbol_widget).apply {
                // Set up the collection
                setEmptyView(R.id.widget_list, R.id.tv_empty)

                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Putting the intent's own URI into its data makes the intents unequal for
                // different widget ids, because Intent.filterEquals compares data but not extras.
                // Without this, widgets could share one adapter.
                intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                setRemoteAdapter(R.id.widget_list, intent)

                val refreshIntent = Intent(context, SymbolWidgetProvider::class.java).apply {
                    action = "REFRESH_WIDGET_ACTION"
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    // Same trick: the request code is always 0, so only the differing data keeps
                    // each widget's PendingIntent apart. FLAG_UPDATE_CURRENT then refreshes the
                    // extras of a matching PendingIntent.
                    data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                }
                val refreshPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                setOnClickPendingIntent(R.id.refresh_button, refreshPendingIntent)

                val formattedTime = formatLastUpdated(context)
                setTextViewText(R.id.lastUpdatedDate, formattedTime)

                // Clicks on list rows merge each row's fill-in intent into this template, so every
                // row opens MainActivity.
                val intentTemplate =
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                setPendingIntentTemplate(R.id.widget_list, intentTemplate)
            }

            // Instruct the widget manager to update the widget

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
