/*
 * Handles registration, login, logout and the logged-in check on top of the account network
 * services. Login and logout empty the details cache of AccountDetailsRepositoryImpl as soon as
 * they are subscribed, so a previous session's details are not served after switching. Login
 * stores the returned tokens through TokenManager and logout clears them. Failures go to
 * AccountErrorTracker first and are mapped into domain errors afterwards.
 */
package nl.ah.togo.account.repository

import io.reactivex.Completable
import nl.ah.togo.account.details.AccountDetailsRepositoryImpl
import nl.ah.togo.account.mapper.AccountErrorMapper
import nl.ah.togo.account.mapper.AccountMapper
import nl.ah.togo.c.a.token.TokenManager
import nl.ah.togo.c.a.token.model.AccessToken
import nl.ah.togo.base.util.isBadRequest
import nl.ah.togo.base.util.isConflict
import nl.ah.togo.data.account.network.AccountAuthorizationService
import nl.ah.togo.data.account.network.AccountRegistrationService
import nl.ah.togo.data.account.network.AccountService
import nl.ah.togo.data.network.support.NetworkErrorMapper
import nl.ah.togo.domain.account.error.AccountInUseError
import nl.ah.togo.d.account.model.AccountRegistrationDetails
import nl.ah.togo.d.account.port.AccountManager
import retrofit2.HttpException

class AccountRepositoryImpl(
    private val authorizationService: AccountAuthorizationService,
    private val accountService: AccountService,
    private val registrationService: AccountRegistrationService,
    private val accountMapper: AccountMapper,
    private val detailsRepository: AccountDetailsRepositoryImpl,
    private val sessionManager: TokenManager,
    private val errorMapper: NetworkErrorMapper,
    private val accountErrorMapper: AccountErrorMapper,
    private val errorTracker: AccountErrorTracker
) : AccountManager {

    /**
     * Needs both the auth token and the refresh token to be non-null; a stored token with only one
     * of them counts as logged out.
     */
    override fun isLoggedIn(): Boolean =
        sessionManager.getToken().let { it.authToken != null && it.refreshToken != null }

    /**
     * The tracker receives the raw error, so HTTP status codes are recorded before
     * mapRegisterError replaces the exception.
     */
    override fun register(details: AccountRegistrationDetails): Completable {
        val request = accountMapper.toContactRequest(details)
        return registrationService.createAccount(request)
            .doOnError(errorTracker::reportOnboardingError)
            .onErrorResumeNext {
                Completable.error(it.mapRegisterError())
            }
    }

    /**
     * Only the access and refresh tokens from the response are kept, and ignoreElement drops the
     * rest once they are saved. Errors are tracked raw, then passed through NetworkErrorMapper.
     */
    override fun login(username: String): Completable {
        // The remaining authorization parameters use their defaults
        return authorizationService
            .login(code = username)
            .doOnSubscribe {
                detailsRepository.clearCache()
            }
            .doOnSuccess {
                sessionManager.saveToken(AccessToken(it.accessToken, it.refreshToken))
            }
            .ignoreElement()
            .doOnError(errorTracker::reportLoginError)
            .onErrorResumeNext { Completable.error(errorMapper.mapError(it)) }
    }

    /**
     * The cache is cleared as soon as logout is subscribed, even if the call then fails, but the
     * token is cleared only after the service completes; after a failed logout, isLoggedIn still
     * reports true.
     */
    override fun logout(): Completable =
        accountService.logout()
            .doOnSubscribe {
                detailsRepository.clearCache()
            }
            .doOnComplete {
                sessionManager.clearToken()
            }

    /**
     * Responses matching isConflict become AccountInUseError and those matching isBadRequest
     * become account-details errors, with conflict checked first; all other errors pass through
     * unchanged.
     */
    private fun Throwable.mapRegisterError(): Throwable = when (this) {
        is HttpException -> when {
            this.isConflict() -> AccountInUseError(this)
            this.isBadRequest() -> accountErrorMapper.toAccountDetailsError(this)
            else -> this
        }
        else -> this
    }
}
