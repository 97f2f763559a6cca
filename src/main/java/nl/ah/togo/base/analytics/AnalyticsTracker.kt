package nl.ah.togo.base.analytics

/**
 * Sends screen views and events to analytics.
 */
interface AnalyticsTracker {

    fun trackScreen(screen: String)

    fun trackEvent(label: String, key: String)
}
