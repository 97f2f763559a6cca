/*
 * Declares the analytics events that the offer detail presenter reports: screen views, open
 * results, ratings and closing.
 */
package nl.ah.togo.presentation.offerdetails.view

import nl.ah.togo.offers.model.PersonalOffer

interface OfferAnalytics {
    fun trackScreenView()
    fun trackDislike(offer: PersonalOffer)
    fun trackOpenError(offerId: String)
    fun trackOpenSuccess(offerId: String, isExpired: Boolean)
    fun trackLike(offer: PersonalOffer)
    fun trackClose()
}
