package nl.ah.togo.domain.card.phone

import d.a.h_2
import nl.ah.togo.domain.card.repository.CardRepository

class CardNumberFetcher(private val cardRepository: CardRepository) {

    /**
     * Passes the repository's result through unchanged.
     */
    fun fetchCardNumber(): h_2<String> {

        return cardRepository.fetchCardNumber()
    }
}
