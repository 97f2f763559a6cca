/*
 * Sends the profile main screen's analytics to the shared Tracker as one fixed screen name and one
 * fixed pair of event strings.
 */
package nl.ah.togo.presentation.profile.main

import nl.ah.togo.analytics.Tracker

internal class ProfileMainTrackerImpl constructor(private val analytics: Tracker) : ProfileMainTracker {

    override fun trackScreenView() {
        analytics.trackScreen("profile-screen")
    }

    override fun trackGdprSettings() {
        analytics.trackEvent("GDPR", "settings-gdpr")
    }

}
