/*
 * Reads the account details and saves their phone number as the card number; a null phone number
 * fails the Completable with a NullPointerException.
 */
package nl.ah.togo.domain.card.phone

import io.reactivex.Completable
import nl.ah.togo.d.account.port.AccountRepository
import nl.ah.togo.domain.card.repository.CardRepository

class AccountPhoneLinker(private val cardRepository: CardRepository,
                         private val accountDetailsRepository: AccountRepository) {

    fun linkAccountPhone(): Completable {

        return accountDetailsRepository.getAccountDetails()
                .flatMapCompletable { details ->
                    cardRepository.saveCardNumber(details.phoneNumber!!)
                }
    }
}
