package nl.ah.togo.domain.card.phone

import d.a.b_2
import nl.ah.togo.d.account.port.AccountRepository
import nl.ah.togo.domain.card.repository.CardRepository

class AccountPhoneLinker(private val cardRepository: CardRepository,
                         private val accountDetailsRepository: AccountRepository) {

    /**
     * Reads the account and saves its phone number as the card number.
     */
    fun linkAccountPhone(): b_2 {

        return accountDetailsRepository.getAccountDetails()
                .flatMapCompletable { details ->
                    cardRepository.saveCardNumber(details.phoneNumber!!)
                }
    }
}
