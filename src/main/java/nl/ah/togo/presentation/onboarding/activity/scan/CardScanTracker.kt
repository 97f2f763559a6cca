/*
 * Analytics for the card scan screen: its display and its closing.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

interface CardScanTracker {
    fun trackScreen()
    fun trackCloseScreen()
}
