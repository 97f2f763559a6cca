/*
 * Sends the IBAN screen view to analytics under one fixed screen name.
 */
package nl.ah.togo.presentation.profile.bankdetails

import nl.ah.togo.analytics.Tracker

class IbanAnalyticsTracker(private val analytics: Tracker) : IbanTracker {

    override fun trackScreen() {
        analytics.trackScreen("profile-IBAN-screen")
    }
}
