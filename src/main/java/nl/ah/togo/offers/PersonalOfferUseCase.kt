/*
 * Fetches the personal offer for a coupon code by delegating directly to the offers repository.
 */
package nl.ah.togo.offers

import io.reactivex.Single
import nl.ah.togo.offers.model.PersonalOffer
import nl.ah.togo.offers.repository.OffersRepository

class PersonalOfferUseCase(private val offersRepository: OffersRepository) {

    fun fetchPersonalOffer(couponCode: String): Single<PersonalOffer> =
        offersRepository.fetchPersonalOffer(couponCode)

}
