/*
 * Maps the two scan screen hooks to a Tracker screen view and a close event, each with fixed
 * category and action strings.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

import nl.ah.togo.analytics.Tracker

class CardScanTrackerImpl(private val analytics: Tracker) : CardScanTracker {
    override fun trackScreen() {
        analytics.trackScreen(screen = "scan-screen-TTG-card-screen")
    }

    override fun trackCloseScreen() {
        analytics.trackEvent(
                category = "Close TTG card scan screen",
                action = "close-TTG-scan-screen"
        )
    }
}
