/*
 * Sends each order-history action to the analytics Tracker as a fixed pair: a readable event name
 * and a hyphenated key.
 */
package nl.ah.togo.presentation.transactions

import nl.ah.togo.analytics.Tracker

class OrderHistoryAnalyticsTracker(
    private val analytics: Tracker
) : OrderHistoryTracker {

    override fun trackCloseOrderHistory() {
        analytics.trackEvent("Close order history", "close-order-history")
    }

    override fun trackOrderDetails() {
        analytics.trackEvent("Order details", "order-details")
    }

}
