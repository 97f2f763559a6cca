/*
 * Opens each onboarding destination by starting an activity from the Activity it was built with.
 */
package nl.ah.togo.presentation.onboarding.status

import android.app.Activity
import android.content.Intent
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class OnboardingNavigatorImpl(private val activity: Activity) : OnboardingNavigator {
    override fun openMainNavigation() {
        val onboardingIntent = Intent(activity, MainNavigationActivity::class.java)
        // Carries over the current intent's action and extras, so whatever launched this screen
        // reaches main navigation too.
        onboardingIntent.action = activity.intent.action
        onboardingIntent.putExtras(activity.intent)
        activity.startActivity(onboardingIntent)
        // Zero for both animation resources turns off the transition animation for this switch.
        activity.overridePendingTransition(0, 0)
    }

    override fun openOnboardingExplanation() {
        activity.startActivity(OnboardingExplanationActivity.createIntent(activity))
    }

    override fun openOnboarding(step: OnboardingStep) {
        activity.startActivity(OnboardingActivity.newIntent(activity, step))
    }
}
