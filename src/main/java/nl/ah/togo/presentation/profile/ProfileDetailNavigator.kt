/*
 * Implements the logout session hooks by sending analytics: preparing logout records the profile
 * detail screen view, and clearing the session records a logout event.
 */
package nl.ah.togo.presentation.profile

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.presentation.account.details.LogoutSessionHandler

class ProfileDetailNavigator(private val router: Tracker) : LogoutSessionHandler {

    override fun prepareLogout() {
        router.trackScreen("profile-detail-screen")
    }

    override fun clearSession() {
        router.trackEvent("Profile details screen logout", "profile-detail-screen-log-out")
    }
}
