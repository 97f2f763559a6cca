/*
 * Sends fixed analytics names to the tracker: one screen view for the landing screen and one event
 * for the connect-card tap.
 */
package nl.ah.togo.presentation.taplanding

import nl.ah.togo.analytics.Tracker

class TapLandingTrackerImpl(private val analytics: Tracker) : TapLandingTracker {

    override fun trackLandingScreen() {
        analytics.trackScreen("TTG-landing-screen")
    }

    override fun trackConnectCard() {
        analytics.trackEvent("TTG onboarding start", "TTG-onboarding-connect-card")
    }
}
