package nl.ah.togo.presentation.goodtogo

/**
 * Tracking of the screen shown when onboarding is done.
 */
interface GoodToGoTracker {
    fun trackScreen()
}
