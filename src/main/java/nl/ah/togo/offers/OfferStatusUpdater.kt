/*
 * Forwards an offer's enabled flag for an article unchanged to the offers repository.
 */
package nl.ah.togo.offers

import nl.ah.togo.offers.repository.OffersRepository

class OfferStatusUpdater(
    private val offersRepository: OffersRepository
) {
    fun updateOfferStatus(article: String, offerId: String, isEnabled: Boolean) =
        offersRepository.updateOfferStatus(article, offerId, isEnabled)
}
