/*
 * Exposes the account details as a Single by delegating straight to the account repository.
 */
package nl.ah.togo.d.account

import io.reactivex.Single
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.d.account.port.AccountRepository

class GetAccountDetails(private val repository: AccountRepository) {
    fun getAccountDetails(): Single<AccountDetails> = repository.getAccountDetails()
}
