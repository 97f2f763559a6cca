/*
 * Updates the account by forwarding the partial update unchanged to the repository's updateAccount
 * call.
 */
package nl.ah.togo.d.account

import io.reactivex.Completable
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.d.account.port.AccountRepository

class UpdateAccountDetails(private val repository: AccountRepository) {
    fun update(details: AccountDetailsUpdate): Completable = repository.updateAccount(details)
}
