/*
 * Sends offer detail events to the shared Tracker as screen names or category/action/label events,
 * using the offer id as the label where one is given.
 */
package nl.ah.togo.presentation.offerdetails.view

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.offers.model.PersonalOffer

class OfferAnalyticsTracker(private val tracker: Tracker) : OfferAnalytics {
    override fun trackScreenView() {
        tracker.trackScreen("personal-offer-detail-screen")
    }

    override fun trackDislike(offer: PersonalOffer) {
        tracker.trackEvent("Personal offer dislike", "personal-offer-disllike", offer.id)
    }

    override fun trackOpenError(offerId: String) {
        tracker.trackEvent("Personal offers", "offer-opened-error", offerId)
        tracker.trackScreen("error-personal-offer-screen")
    }

    /**
     * A successful open is recorded as an event plus one of two screen names, chosen by isExpired.
     */
    override fun trackOpenSuccess(offerId: String, isExpired: Boolean) {
        tracker.trackEvent("Personal offers", "offer-opened-successfull", offerId)
        if (isExpired) {
            tracker.trackScreen("filled-personal-offer-screen-expired")
        } else {
            tracker.trackScreen("filled-personal-offer-screen-active")
        }
    }

    override fun trackLike(offer: PersonalOffer) {
        tracker.trackEvent("Personal offer like", "personal-offer-like", offer.id)
    }

    /**
     * Closing sends no label, unlike the other events.
     */
    override fun trackClose() {
        tracker.trackEvent("Personal offer close", "personal-offer-close")
    }
}
