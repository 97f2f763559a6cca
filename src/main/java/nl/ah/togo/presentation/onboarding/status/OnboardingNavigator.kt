/*
 * Abstracts the screens onboarding can route to, so callers need no Activity.
 */
package nl.ah.togo.presentation.onboarding.status

import nl.ah.togo.presentation.onboarding.OnboardingStep

interface OnboardingNavigator {
    fun openMainNavigation()
    fun openOnboardingExplanation()
    fun openOnboarding(step: OnboardingStep)
}
