/*
 * Sends onboarding analytics events, choosing the event name and label from the activity's current
 * step at call time. Steps without a mapping send nothing.
 */
package nl.ah.togo.presentation.onboarding

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class OnboardingTrackerImpl(
    private val analytics: Tracker,
    private val activity: OnboardingActivity
) : OnboardingTracker {

    override fun trackManualScanClosed() {
        // Closing manual scan is only recorded while the manual card step is showing.
        if (activity.currentStep == OnboardingStep.CARD_MANUAL) {
            analytics.trackEvent(
                "Close manualy enter TTG card scan screen",
                "close-manually-enter-TTG-scard-screen"
            )
        }
    }

    override fun trackFaqOpened() {
        // SMS_VERIFICATION and CARD_CONFIRMATION fall to else and return early, so no event is
        // sent.
        val (eventName, label) = when (activity.currentStep) {
            OnboardingStep.ACCOUNT_DETAILS_CHECK -> "FAQ TTG profile check" to "faq-TTG-profile-check"
            OnboardingStep.CARD -> "FAQ activate TTG card" to "faq-activate-TTG-card"
            OnboardingStep.CARD_MANUAL -> "FAQ manualy enter TTG card" to "faq-manually-enter-TTG-scard-screen"
            OnboardingStep.BANK -> "FAQ link bank account" to "faq-link-bank-account"
            else -> return
        }

        analytics.trackEvent(eventName, label)
    }
}
