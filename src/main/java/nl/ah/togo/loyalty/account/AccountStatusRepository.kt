/*
 * Contract for loading the account status as a single asynchronous result.
 */
package nl.ah.togo.loyalty.account

import io.reactivex.Single
import nl.ah.togo.domain.account.status.model.AccountStatus

interface AccountStatusRepository {
    fun getAccountStatus(): Single<AccountStatus>
}
