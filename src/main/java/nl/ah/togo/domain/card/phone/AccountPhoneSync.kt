/*
 * Fetches account details, then saves their phone number as the card number; saving starts only
 * after details arrive, and a null number errors the Completable.
 */
package nl.ah.togo.domain.card.phone

import io.reactivex.Completable
import nl.ah.togo.d.account.port.AccountRepository
import nl.ah.togo.domain.card.repository.CardRepository

class AccountPhoneSync(private val cardRepository: CardRepository,
                       private val accountDetailsRepository: AccountRepository) {

    fun syncAccountPhone(): Completable {

        return accountDetailsRepository.getAccountDetails()
                .flatMapCompletable { details ->
                    cardRepository.saveCardNumber(details.phoneNumber!!)
                }
    }
}
