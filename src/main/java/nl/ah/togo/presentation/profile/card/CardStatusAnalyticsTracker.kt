/*
 * Maps the card status screen and its block actions to analytics screen and event calls.
 */
package nl.ah.togo.presentation.profile.card

import nl.ah.togo.analytics.Tracker

class CardStatusAnalyticsTracker(private val analytics: Tracker) : CardStatusTracker {

    override fun trackScreen() {
        analytics.trackScreen("profile-TTG-screen")
    }

    override fun trackBlock() {
        // Block and unblock share the category and action and differ only in the label.
        analytics.trackEvent("TTG Card (Un-)Block", "profile-TTG-card-status", "blocked")
    }

    override fun trackUnblock() {
        analytics.trackEvent("TTG Card (Un-)Block", "profile-TTG-card-status", "unblocked")
    }

    override fun trackBlockConfirmation() {
        analytics.trackEvent("TTG Card block confirmation pop-up", "profile-TTG-card-status-modify", "confirmed")
    }
}
