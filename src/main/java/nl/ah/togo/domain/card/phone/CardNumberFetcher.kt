/*
 * Delegates to the card repository; the Maybe type lets it complete without a number.
 */
package nl.ah.togo.domain.card.phone

import io.reactivex.Maybe
import nl.ah.togo.domain.card.repository.CardRepository

class CardNumberFetcher(private val cardRepository: CardRepository) {

    fun fetchCardNumber(): Maybe<String> {

        return cardRepository.fetchCardNumber()
    }
}
