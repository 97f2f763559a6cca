/*
 * Analytics hooks for the explanation screen's display and its start button tap.
 */
package nl.ah.togo.presentation.onboarding.explanation

interface ExplanationTracker {
    fun trackScreenViewed()
    fun trackLetsGoClicked()
}
