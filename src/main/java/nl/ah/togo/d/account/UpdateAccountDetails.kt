package nl.ah.togo.d.account

import d.a.b_2
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.d.account.port.AccountRepository

class UpdateAccountDetails(private val repository: AccountRepository) {
    /**
     * Goes through updateAccount, so the phone number is never formatted here.
     */
    fun update(details: AccountDetailsUpdate): b_2 = repository.updateAccount(details)
}
