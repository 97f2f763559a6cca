/*
 * Turns login and onboarding failures into analytics events, one event per call, with the HTTP
 * status code passed as text when the error is an HttpException and left out otherwise. The
 * onboarding event uses the same strings as OnboardingErrorTracker.
 */
package nl.ah.togo.account.repository

import nl.ah.togo.analytics.Tracker
import retrofit2.HttpException

class AccountErrorTracker(private val tracker: Tracker) {

    fun reportLoginError(e: Throwable) = when (e) {
        is HttpException -> tracker.trackEvent("Error Login", "error-login", e.code().toString())
        else -> tracker.trackEvent("Error Login", "error-login")
    }

    fun reportOnboardingError(e: Throwable) = when (e) {
        is HttpException -> tracker.trackEvent("Onboarding create update error", "onboarding-create-update-error", e.code().toString())
        else -> tracker.trackEvent("Onboarding create update error", "onboarding-create-update-error")
    }
}
