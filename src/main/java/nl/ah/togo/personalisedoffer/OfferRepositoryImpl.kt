/*
 * Implements the offers repository by calling the personalised service, mapping its responses with
 * OfferMapper, and passing each failure through NetworkErrorMapper before it reaches the
 * subscriber. Because the error handling comes after map, exceptions thrown by the mapper are
 * converted as well.
 */
package nl.ah.togo.personalisedoffer

import io.reactivex.Completable
import io.reactivex.Single

import nl.ah.togo.data.network.support.NetworkErrorMapper
import nl.ah.togo.data.promotion.personalised.network.PersonalisedService
import nl.ah.togo.data.promotion.personalised.network.request.RatePersonalisedOfferRequest
import nl.ah.togo.data.promotion.personalised.network.request.RatingBodyRequest
import nl.ah.togo.offers.repository.OffersRepository
import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.model.PersonalOffer

class OfferRepositoryImpl(private val mapper: OfferMapper, private val personalisedService: PersonalisedService, private val errorMapper: NetworkErrorMapper) : OffersRepository {

    override fun updateOfferStatus(offerId: String, eventId: String, isLiked: Boolean): Completable {
        // The boolean becomes the "like" or "dislike" string, which is sent as a single rating for
        // offerId under the given event.
        val rating = if (isLiked)  LIKE else DISLIKE
        return personalisedService
            .rateOffer(eventId, RatePersonalisedOfferRequest(listOf(RatingBodyRequest(id = offerId, rating = rating))))
            .onErrorResumeNext { Completable.error(errorMapper.mapError(it)) }
    }

    override fun fetchPersonalOffer(offerId: String): Single<PersonalOffer> = personalisedService
        .fetchOffer(offerId)
        .map { mapper.mapOffer(it, offerId) }
        .onErrorResumeNext { Single.error(errorMapper.mapError(it)) }

    override fun fetchOffers(): Single<List<Offer>> = personalisedService
        .fetchOffers()
        .map(mapper::mapToOffers)
        .onErrorResumeNext { Single.error(errorMapper.mapError(it)) }

    private companion object {
        const val LIKE = "like"
        const val DISLIKE = "dislike"
    }

}
