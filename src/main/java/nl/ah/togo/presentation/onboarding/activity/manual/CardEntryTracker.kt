/*
 * Analytics hooks for showing the manual card entry screen and for checking a typed card number.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

interface CardEntryTracker {
    fun trackManualEntryScreen()
    fun trackManualEntryCheck()
}
