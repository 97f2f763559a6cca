/*
 * Moves the onboarding flow one step forward or one step back from card confirmation.
 */
package nl.ah.togo.presentation.cardregistration

interface OnboardingNavigator {

    fun navigateNext()

    fun navigateBack()
}
