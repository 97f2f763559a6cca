/*
 * Reads and updates the signed-in account's details over the network, keeping the fetched response
 * in an AccountDetailsCache so repeated reads skip the service call. Every read goes through
 * createFetchAccountSingle, which serves the cached response or else fetches and stores it.
 * Successful updates empty the cache so the next read fetches again. Update failures that are HTTP
 * bad requests become account-details errors, while fetch failures pass through the
 * NetworkErrorMapper.
 */
package nl.ah.togo.account.details

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.account.mapper.AccountErrorMapper
import nl.ah.togo.account.mapper.AccountMapper
import nl.ah.togo.base.util.isBadRequest
import nl.ah.togo.data.account.network.AccountService
import nl.ah.togo.data.account.network.AccountUpdateService
import nl.ah.togo.data.account.network.response.AccountDetailsResponse
import nl.ah.togo.data.network.support.NetworkErrorMapper
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.d.account.port.AccountRepository
import retrofit2.HttpException

class AccountDetailsRepositoryImpl(
    private val accountService: AccountService,
    private val accountUpdateService: AccountUpdateService,
    private val cache: AccountDetailsCache,
    private val accountMapper: AccountMapper,
    private val errorMapper: NetworkErrorMapper,
    private val accountErrorMapper: AccountErrorMapper,
    private val onboardingErrorTracker: OnboardingErrorTracker
) : AccountRepository {

    override fun getAccountDetails(): Single<AccountDetails> =
        createFetchAccountSingle().map(accountMapper::toProfile)

    /**
     * On success the cache is emptied, so the next getAccountDetails call hits the service; on
     * failure the cache is left as it was.
     */
    override fun updateAccount(details: AccountDetailsUpdate): Completable =
        accountUpdateService.updateAccount(accountMapper.toRegistrationRequest(details))
            .onErrorResumeNext {
                Completable.error(it.mapUpdateError())
            }
            .doOnComplete {
                cache.setDetails(null)
            }

    /**
     * Runs the update, clears the cache, then fetches; since the cache is empty by then, the
     * returned details come from the service rather than the old cached value. A failed update
     * skips the fetch entirely.
     */
    override fun getUpdatedAccountDetails(details: AccountDetailsUpdate): Single<AccountDetails> =
        accountUpdateService.updateAccount(accountMapper.toRegistrationRequest(details))
            .onErrorResumeNext {
                Completable.error(it.mapUpdateError())
            }
            .doOnComplete {
                clearCache()
            }
            .andThen(createFetchAccountSingle())
            .map(accountMapper::toProfile)

    /**
     * Same as updateAccount, but the tracker receives the error after mapUpdateError has already
     * run on it.
     */
    override fun savePhoneNumber(details: AccountDetailsUpdate): Completable {
        return updateAccount(details)
            .doOnError(onboardingErrorTracker::reportOnboardingError)
    }

    fun clearCache() {
        cache.setDetails(null)
    }

    /**
     * The cache lookup and the network call run on subscription, on the subscriber's thread,
     * because blockingGet waits there for the response.
     */
    private fun createFetchAccountSingle(): Single<AccountDetailsResponse> =
        Single
            .fromCallable {
                cache.getDetails()
                    ?: accountService
                        .accountDetails()
                        .doOnSuccess { cache.setDetails(it) }
                        .onErrorResumeNext { Single.error(errorMapper.mapError(it)) }
                        .blockingGet()
            }
            // blockingGet wraps the mapped error, so the cause is passed on
            .onErrorResumeNext { Single.error<AccountDetailsResponse>(it.cause) }

    /**
     * Only HTTP errors for which isBadRequest holds are replaced; every other error is passed on
     * unchanged.
     */
    private fun Throwable.mapUpdateError(): Throwable = when (this) {
        is HttpException -> when {
            this.isBadRequest() -> accountErrorMapper.toAccountDetailsError(this)
            else -> this
        }
        else -> this
    }
}
