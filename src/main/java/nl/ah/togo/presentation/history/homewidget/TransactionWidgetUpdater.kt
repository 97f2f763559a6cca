/*
 * Counts the app's started activities and, when the last one stops, asks every placed transactions
 * home widget to refresh. The shared AtomicInteger is the only state, so start and stop callbacks
 * must come in pairs for the count to reach zero.
 */
package nl.ah.togo.presentation.history.homewidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import nl.ah.togo.generic.ui.ActivityCallbacks
import java.util.concurrent.atomic.AtomicInteger

class TransactionWidgetUpdater : ActivityCallbacks {
    /**
     * Rises on each start and falls on each stop; reaching 0 means no activity is visible.
     */
    private val startedActivityCount = AtomicInteger(0)

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount.incrementAndGet()
    }

    // Refreshes the widgets once no activity of the app is started anymore
    override fun onActivityStopped(activity: Activity?) {
        val count = startedActivityCount.decrementAndGet()
        if (count == 0) {
            sendWidgetUpdateBroadcast(activity!!)
        }
    }

    private fun sendWidgetUpdateBroadcast(activity: Activity) {
        val appWidgetManager = AppWidgetManager.getInstance(activity.application)
        val componentName =
            ComponentName(activity.application, TransactionsWidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // With no widgets placed, no broadcast is sent.
        if (widgetIds.isNotEmpty()) {
            activity.sendBroadcast(Intent(activity, TransactionsWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            })
        }
    }

}
