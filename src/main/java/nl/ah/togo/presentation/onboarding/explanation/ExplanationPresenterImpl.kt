/*
 * Turns the explanation screen's two actions into navigation. Skip goes through the support
 * navigator's onboarding entry, and continue goes through the onboarding navigator.
 */
package nl.ah.togo.presentation.onboarding.explanation

import nl.ah.togo.presentation.support.SupportNavigator

class ExplanationPresenterImpl(private val navigator: OnboardingNavigator,
                               private val supportHelper: SupportNavigator): ExplanationPresenter {
    override fun onSkip() {
        supportHelper.openOnboarding()
    }

    override fun onContinue() {
        navigator.openOnboarding()
    }
}
