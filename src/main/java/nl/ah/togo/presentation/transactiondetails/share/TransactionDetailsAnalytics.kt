package nl.ah.togo.presentation.transactiondetails.share

import nl.ah.togo.analytics.Tracker

/**
 * Simple analytics tracker that tracks the screen view and when the transaction is exported.
 */
class TransactionDetailsAnalytics(private val tracker: Tracker) : AnalyticsTracker {

    override fun trackScreenView() {
        tracker.trackScreen("historic-order-details-screen")
    }

    override fun trackExport() {
        // Recorded for every share attempt, whether or not the share succeeded.
        tracker.trackEvent("Order details export", "order-details-export")
    }
}
