/*
 * Reports SMS verification failures to the tracker under one label and category.
 */
package nl.ah.togo.di.onboarding.sms.network

import nl.ah.togo.analytics.Tracker
import retrofit2.HttpException

class SmsErrorHandler(private val logger: Tracker) {
    fun trackVerifyError(error: Throwable) {
        // HTTP failures add their status code as text, e.g. 404 becomes "404"; other errors are
        // tracked without it.
        if (error is HttpException) {
            logger.trackEvent(EVENT_LABEL, EVENT_CATEGORY, error.code().toString())
        } else {
            logger.trackEvent(EVENT_LABEL, EVENT_CATEGORY)
        }
    }

    companion object {
        private const val EVENT_CATEGORY = "onboarding-SMS-error"
        private const val EVENT_LABEL = "Onboarding SMS error"
    }
}
