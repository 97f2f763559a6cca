/*
 * Pass-through that exposes the repository's card number Single without any transformation or
 * error handling.
 */
package nl.ah.togo.cardnumber2

import io.reactivex.Single
import nl.ah.togo.cardnumber.repository.CardNumberRepository

class CardNumberProvider constructor(private val cardNumberRepository: CardNumberRepository) {

    fun getCardNumber(): Single<String> {
        return cardNumberRepository.fetchCardNumber()
    }
}
