/*
 * Forwards each order history event to the Tracker. The empty, filled and error states are
 * recorded as screen views, while an export is recorded as a named event.
 */
package nl.ah.togo.presentation.transactionhistory

import nl.ah.togo.analytics.Tracker

class OrderHistoryAnalyticsImpl(private val tracker: Tracker) : OrderHistoryAnalytics {

    override fun trackEmptyState() {
        tracker.trackScreen("empty-order-history-screen")
    }

    override fun trackExport() {
        tracker.trackEvent("Service page order history", "service-page-order-history")
    }

    override fun trackFilled() {
        tracker.trackScreen("order-history-filled-screen")
    }

    override fun trackError() {
        tracker.trackScreen("error-order-history-screen")
    }
}
