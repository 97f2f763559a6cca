/*
 * Declares offer operations: a status update that completes without a value, a coupon-code lookup,
 * and the offer list fetch.
 */
package nl.ah.togo.offers.repository

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.model.PersonalOffer

interface OffersRepository {

    fun updateOfferStatus(article: String, offerId: String, isEnabled: Boolean) : Completable

    fun fetchPersonalOffer(couponCode: String): Single<PersonalOffer>

    fun fetchOffers(): Single<List<Offer>>

}
