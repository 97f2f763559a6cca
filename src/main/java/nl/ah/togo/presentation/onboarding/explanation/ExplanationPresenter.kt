/*
 * Actions the onboarding explanation screen forwards: skipping to support, or continuing
 * onboarding.
 */
package nl.ah.togo.presentation.onboarding.explanation

interface ExplanationPresenter {
    fun onSkip()
    fun onContinue()
}
