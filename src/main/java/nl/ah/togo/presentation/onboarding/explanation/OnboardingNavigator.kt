/*
 * Navigation hook that opens the main onboarding flow from the explanation screen.
 */
package nl.ah.togo.presentation.onboarding.explanation

interface OnboardingNavigator {
    fun openOnboarding()
}
