/*
 * Analytics hook for onboarding, kept behind an interface so callers need no Tracker.
 */
package nl.ah.togo.presentation.onboarding.support

interface AnalyticsAction {
    fun trackNoCardScreen()
}
