/*
 * Declares the analytics calls made by the card onboarding step.
 */
package nl.ah.togo.presentation.injection.activity

interface CardTracker {
    fun trackActivateCardScreen()

    fun trackNoCardGoto()

    fun trackManualEntry()

    fun trackScanCard()

    fun trackCameraPermission(granted: Boolean)
}
