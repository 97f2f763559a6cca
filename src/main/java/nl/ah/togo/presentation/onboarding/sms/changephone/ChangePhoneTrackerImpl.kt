/*
 * Sends each change-phone hook to the shared tracker as one fixed screen name or one fixed pair of
 * event strings.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

import nl.ah.togo.analytics.Tracker

class ChangePhoneTrackerImpl(private val analytics: Tracker) : ChangePhoneTracker {
    override fun trackScreenViewed() {
        analytics.trackScreen("change-phone-number-screen")
    }

    override fun trackConfirmClicked() {
        analytics.trackEvent("Confirm new phone number", "confirm-new-phone-number")
    }
}
