/*
 * Builds the transactions home widget for each widget id on update. It wires the list to
 * TransactionsWidgetService, sets the refresh button to re-broadcast an update for the same ids,
 * and routes the title and list clicks to SplashActivity.
 */
package nl.ah.togo.presentation.history.homewidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import nl.ah.togo.R
import nl.ah.togo.presentation.splash.SplashActivity

class TransactionsWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        // A null id array skips the rebuild but still reaches the superclass.
        appWidgetIds?.let { updateWidgets(context, appWidgetManager, it) }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.forEach { appWidgetId ->
            val pendingIntent = createSplashActivityPendingIntent(context)
            val views = RemoteViews(context.packageName, R.layout.widget_transaction_history)
            views.setOnClickPendingIntent(
                R.id.historyWidgetRefresh,
                createUpdatePendingIntent(context, appWidgetIds)
            )
            // The template receives the fill-in intents set per row by TransactionsWidgetFactory.
            views.setPendingIntentTemplate(R.id.historyWidgetListView, pendingIntent)
            bindListAdapter(context, views)
            views.setOnClickPendingIntent(R.id.historyWidgetTitle, pendingIntent)
            // This makes the factory rerun onDataSetChanged, so a refresh tap reloads the
            // transactions.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.historyWidgetListView)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun bindListAdapter(context: Context, views: RemoteViews) {
        views.setRemoteAdapter(
            R.id.historyWidgetListView,
            Intent(context, TransactionsWidgetService::class.java)
        )
    }

    private fun createUpdatePendingIntent(context: Context, appWidgetIds: IntArray): PendingIntent {
        val intent = Intent(context, TransactionsWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest ids.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createSplashActivityPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, SplashActivity::class.java),
            0
        )
}
