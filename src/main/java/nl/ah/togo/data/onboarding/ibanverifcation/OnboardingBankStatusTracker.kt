/*
 * Sends one analytics event when a bank status is present. The event uses fixed labels only, so
 * the status text itself is not sent, and a null status sends nothing.
 */
package nl.ah.togo.data.onboarding.ibanverifcation

import nl.ah.togo.analytics.Tracker

class OnboardingBankStatusTracker(private val analyticsTracker: Tracker) {

    fun trackBankStatus(status: String?) {
        status?.let {
            analyticsTracker.trackEvent(
                "Onboarding bank status",
                "onboarding-bank-status"
            )
        }
    }
}
