/*
 * Exposes the account status from its repository as one Single, passing results and errors through
 * without changes or caching.
 */
package nl.ah.togo.loyalty

import io.reactivex.Single
import nl.ah.togo.loyalty.account.AccountStatusRepository
import nl.ah.togo.domain.account.status.model.AccountStatus

class AccountStatusSource constructor(private val accountStatusRepository: AccountStatusRepository) {
    fun getAccountStatus(): Single<AccountStatus> {
        return accountStatusRepository.getAccountStatus()
    }
}
