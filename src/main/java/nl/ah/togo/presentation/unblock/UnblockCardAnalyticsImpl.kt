/*
 * Forwards unblock analytics to the shared Tracker, using fixed identifier strings for the screen
 * view and for the confirmation event.
 */
package nl.ah.togo.presentation.unblock

import nl.ah.togo.analytics.Tracker

class UnblockCardAnalyticsImpl(
        private val client: Tracker
) : UnblockCardAnalytics {

    override fun trackScreen() = client.trackScreen("profile-TTG-card-unblocking-screen")

    override fun trackConfirm() = client.trackEvent("TTG Card unblock card confirmation", "profile-TTG-card-unblocking-confirmed")
}
