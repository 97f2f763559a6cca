/*
 * Forwards the profile container's support and close clicks to the shared Tracker, each as a fixed
 * pair of event strings.
 */
package nl.ah.togo.presentation.profile.navigation

import nl.ah.togo.analytics.Tracker

internal class ProfileTrackerImpl constructor(private val analytics: Tracker) : ProfileTracker {

    override fun trackFaqClick() {
        analytics.trackEvent("FAQ Profile", "faq-profile")
    }

    override fun trackCloseClick() {
        analytics.trackEvent("Close profile", "close-profile")
    }

}
