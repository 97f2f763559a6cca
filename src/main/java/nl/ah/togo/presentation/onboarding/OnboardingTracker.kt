/*
 * Analytics hooks for onboarding events, tied to the current step.
 */
package nl.ah.togo.presentation.onboarding

interface OnboardingTracker {
    fun trackManualScanClosed()
    fun trackFaqOpened()
}
