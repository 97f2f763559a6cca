/*
 * Starts OnboardingActivity from the given activity, always at the ACCOUNT_DETAILS_CHECK step, and
 * does not finish the calling activity.
 */
package nl.ah.togo.presentation.onboarding.explanation

import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class OnboardingNavigatorImpl(private val activity: AppCompatActivity) : OnboardingNavigator {
    override fun openOnboarding() {
        activity.startActivity(OnboardingActivity.newIntent(activity, OnboardingStep.ACCOUNT_DETAILS_CHECK))
    }
}
