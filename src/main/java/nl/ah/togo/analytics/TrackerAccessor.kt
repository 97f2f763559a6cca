package nl.ah.togo.analytics

/**
 * Callers that depend on Tracker get the same instance that was passed in.
 */
class TrackerAccessor {

    // Exposes the Google Analytics implementation as the app's Tracker
    fun provideTracker(googleAnalyticsTracker: GoogleAnalyticsTracker): Tracker = googleAnalyticsTracker
}
