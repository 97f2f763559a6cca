/*
 * Maps each login screen action onto the analytics Tracker, sending either a fixed screen name or
 * a fixed event name and event id on each call.
 */
package nl.ah.togo.presentation.login.account

import nl.ah.togo.analytics.Tracker

class AnalyticsLoginTracker(
        private val analytics: Tracker) : LoginTracker {

    /**
     * This is the only screen-level call; every other method sends an event.
     */
    override fun trackScreenView() {
        analytics.trackScreen("ah-profile-login-screen")
    }

    override fun trackFaqClicked() {
        analytics.trackEvent("FAQ login account", "faq-login-account")
    }

    override fun trackCreateProfileRedirect() {
        analytics.trackEvent("Redirect create profile from login", "redirect-create-profile-from-login")
    }

    override fun trackLoginClicked() {
        analytics.trackEvent("Inloggen", "inloggen")
    }

    override fun trackPasswordResetClicked() {
        analytics.trackEvent("Password reset", "password-reset")
    }
}
