/*
 * Updates the account with a new phone number, then saves the phone number from the returned
 * details as the card number, not the argument itself.
 */
package nl.ah.togo.domain.card.phone

import io.reactivex.Completable
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.d.account.port.AccountRepository
import nl.ah.togo.domain.card.repository.CardRepository

class PhoneNumberLinker(private val cardRepository: CardRepository,
                        private val accountDetailsRepository: AccountRepository) {

    fun linkPhoneNumber(phoneNumber: String): Completable {

        val update = AccountDetailsUpdate(phoneNumber)

        // A null phone number in the updated details fails the chain through the !! operator.
        return accountDetailsRepository.getUpdatedAccountDetails(update)
                .flatMapCompletable { details ->
                    cardRepository.saveCardNumber(details.phoneNumber!!)
                }
    }
}
