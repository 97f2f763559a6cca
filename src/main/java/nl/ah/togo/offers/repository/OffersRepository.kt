package nl.ah.togo.offers.repository

import d.a.q
import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.model.PersonalOffer

interface OffersRepository {

    /**
     * The article, offer id and flag are forwarded exactly as the caller gives them.
     */
    fun updateOfferStatus(article: String, offerId: String, isEnabled: Boolean) : d.a.b_2

    fun fetchPersonalOffer(couponCode: String): q<PersonalOffer>

    fun fetchOffers(): q<List<Offer>>

}
