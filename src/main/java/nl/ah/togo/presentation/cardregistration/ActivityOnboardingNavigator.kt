/*
 * Maps the onboarding navigator's steps onto the activity: next opens the scanner, and back shows
 * manual card entry.
 */
package nl.ah.togo.presentation.cardregistration

import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class ActivityOnboardingNavigator(private val activity: OnboardingActivity) : OnboardingNavigator {

    override fun navigateNext() {
        activity.openScanner()
    }

    override fun navigateBack() {
        activity.showManualCardEntry()
    }
}
