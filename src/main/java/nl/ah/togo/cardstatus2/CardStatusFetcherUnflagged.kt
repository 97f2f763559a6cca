/*
 * Fetches the card number first, then passes it to the card status lookup with the flag set to
 * false; an error from either step ends the Single.
 */
package nl.ah.togo.cardstatus2

import io.reactivex.Single
import nl.ah.togo.cardnumber.repository.CardNumberRepository
import nl.ah.togo.cardstatus.repository.CardStatusRepository
import nl.ah.togo.domain.account.status.model.AccountStatus

class CardStatusFetcherUnflagged constructor(
        private val cardNumberRepository: CardNumberRepository,
        private val cardStatusRepository: CardStatusRepository) {

    fun fetchCardStatus(): Single<AccountStatus.CardStatus> {
        return cardNumberRepository.fetchCardNumber()
                .flatMap { cardStatusRepository.fetchCardStatus(it, false) }
    }
}
