/*
 * Asks the card repository whether the given card number is registered, emitting one Boolean
 * answer.
 */
package nl.ah.togo.domain.card.phone

import io.reactivex.Single
import nl.ah.togo.domain.card.repository.CardRepository

class CardRegistrationChecker(private val cardRepository: CardRepository) {

    fun observeRegistered(cardNumber: String): Single<Boolean> {

        return cardRepository.observeRegistered(cardNumber)
    }
}
