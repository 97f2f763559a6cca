/*
 * Contract that looks up a card's status from its number and a flag, emitting one result.
 */
package nl.ah.togo.cardstatus.repository

import io.reactivex.Single
import nl.ah.togo.domain.account.status.model.AccountStatus

interface CardStatusRepository {
    fun fetchCardStatus(cardNumber: String, flagged: Boolean): Single<AccountStatus.CardStatus>
}
