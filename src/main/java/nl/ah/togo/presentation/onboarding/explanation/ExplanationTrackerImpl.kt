/*
 * Sends each explanation-screen hook to the shared tracker as one fixed screen name or one fixed
 * pair of event strings.
 */
package nl.ah.togo.presentation.onboarding.explanation

import nl.ah.togo.analytics.Tracker

class ExplanationTrackerImpl(private val analytics: Tracker): ExplanationTracker {
    override fun trackScreenViewed() {
        analytics.trackScreen("TTG-onboarding-steps-screen")
    }

    override fun trackLetsGoClicked() {
        analytics.trackEvent("TTG onboarding start", "TTG-onboarding-lets-go")
    }
}
