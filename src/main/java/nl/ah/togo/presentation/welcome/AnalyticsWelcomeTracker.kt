/*
 * Sends welcome-screen analytics to Tracker as events carrying a readable label and a slug.
 */
package nl.ah.togo.presentation.welcome

import nl.ah.togo.analytics.Tracker

class AnalyticsWelcomeTracker constructor(
    private val analytics: Tracker
) : WelcomeTracker {

    override fun trackLoginClick() {
        analytics.trackEvent("Goto login with your Acme profile", "goto-log-in-with-your-acme-profile")
    }

    /**
     * Not an interface override, so only callers holding this concrete type can reach it.
     */
    fun trackWelcomeScreen() {
        analytics.trackScreen("welcome-screen")
    }

    override fun trackCreateProfileClick() {
        analytics.trackEvent("Goto create an Acme profile", "goto-create-an-acme-profile")
    }
}
