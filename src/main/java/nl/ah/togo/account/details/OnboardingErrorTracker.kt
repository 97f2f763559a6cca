/*
 * Sends one analytics event per onboarding create or update failure, adding the HTTP status code
 * as a third argument when the error is an HttpException, so a 400 is sent as "400", and leaving
 * it out otherwise.
 */
package nl.ah.togo.account.details

import nl.ah.togo.analytics.Tracker
import retrofit2.HttpException

class OnboardingErrorTracker(private val tracker: Tracker) {

    fun reportOnboardingError(e: Throwable) = when (e) {
        is HttpException -> tracker.trackEvent("Onboarding create update error", "onboarding-create-update-error", e.code().toString())
        else -> tracker.trackEvent("Onboarding create update error", "onboarding-create-update-error")
    }
}
