/*
 * Fetches the account status from the service, caches the raw response in the store and returns it
 * mapped to the domain AccountStatus.
 */
package nl.ah.togo.accountstatus

import io.reactivex.Single
import nl.ah.togo.data.account.status.network.AccountStatusService
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.domain.account.status.model.NoCardRegisteredException
import retrofit2.HttpException

class AccountStatusRepository(
    private val service: AccountStatusService,
    private val store: AccountStatusDataStore
) : nl.ah.togo.loyalty.account.AccountStatusRepository {

    /**
     * Errors are mapped before caching, so a failed call leaves the store unchanged; caching
     * happens before mapping, so a response that CardStatusMapper rejects is still stored.
     */
    override fun getAccountStatus(): Single<AccountStatus> =
        service.getAccountStatus()
            .onErrorResumeNext { Single.error(mapNoCardError(it)) }
            .doOnSuccess { store.setAccountStatus(it) }
            .map(CardStatusMapper::mapToAccountStatus)

    // A 404 response means that no card is registered for the account
    private fun mapNoCardError(it: Throwable): Throwable {
        return if (it is HttpException && it.code() == 404) NoCardRegisteredException()
        else it
    }
}
