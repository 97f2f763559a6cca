/*
 * Reports card registration failures to the tracker under one label and category.
 */
package nl.ah.togo.onboarding.card

import nl.ah.togo.analytics.Tracker
import retrofit2.HttpException

class CardErrorHandler(private val logger: Tracker) {

    fun trackRegisterCardError(error: Throwable) {
        // An HttpException adds its status code as text, e.g. 409 gives "409"; other errors are
        // tracked with only label and category.
        if (error is HttpException) {
            logger.trackEvent(EVENT_LABEL, EVENT_CATEGORY, error.code().toString())
        } else {
            logger.trackEvent(EVENT_LABEL, EVENT_CATEGORY)
        }
    }

    companion object {
        private const val EVENT_CATEGORY = "onboarding-card-error"
        private const val EVENT_LABEL = "Onboarding card error"
    }
}
