package nl.ah.togo.domain.card.phone

import d.a.q
import nl.ah.togo.domain.card.repository.CardRepository

class CardRegistrationChecker(private val cardRepository: CardRepository) {

    /**
     * Delegates straight to the repository for this number.
     */
    fun observeRegistered(cardNumber: String): q<Boolean> {

        return cardRepository.observeRegistered(cardNumber)
    }
}
