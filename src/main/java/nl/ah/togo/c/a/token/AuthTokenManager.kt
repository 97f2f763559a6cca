/*
 * Keeps the user's access and refresh tokens in a TokenStore and renews them through the account
 * service. When a needed token is null, refresh and getAccessToken send the user to login and
 * throw NotLoggedInException, and refresh also clears the stored pair first. On success a refresh
 * overwrites both tokens; on failure it clears them and redirects.
 */
package nl.ah.togo.c.a.token

import io.reactivex.functions.Consumer
import timber.log.Timber
import nl.ah.togo.c.a.token.model.AccessToken
import nl.ah.togo.data.account.network.AccountAuthorizationService
import nl.ah.togo.data.account.network.error.NotLoggedInException
import nl.ah.togo.data.account.network.model.OAuthTokenResponse

class AuthTokenManager(
    private val accountService: AccountAuthorizationService,
    private val tokenStore: TokenStore,
    private val loginNavigator: LoginNavigator
) : TokenManager {

    private fun refreshTokens(refreshToken: String) {
        accountService
            .refreshToken(refresh_token = refreshToken)
            .doOnSuccess(Consumer<OAuthTokenResponse> { oAuthTokenResponse ->
                tokenStore.saveToken(AccessToken(oAuthTokenResponse.accessToken, oAuthTokenResponse.refreshToken))
            })
            .doOnError(Consumer<Throwable> { error ->
                Timber.e(error, "Refreshing and storing a new token failed :(")
                clearToken()
                loginNavigator.redirectToLogin()
            })
            .blockingGet()
    }

    override fun getToken(): AccessToken {
        return tokenStore.loadToken()
    }

    override fun refresh() {
        val refreshToken = tokenStore.loadToken().refreshToken
        if (refreshToken == null) {
            clearToken()
            loginNavigator.redirectToLogin()
            throw NotLoggedInException()
        } else {
            refreshTokens(refreshToken)
        }
    }

    override fun saveToken(accessToken: AccessToken) {
        tokenStore.saveToken(accessToken)
    }

    override fun clearToken() {
        // A pair with both fields null is the logged-out state that refresh() and getAccessToken()
        // detect.
        tokenStore.saveToken(AccessToken(null, null))
    }

    override fun getAccessToken(): String {
        val accessToken = tokenStore.loadToken().authToken
        if (accessToken == null) {
            loginNavigator.redirectToLogin()
            throw NotLoggedInException()
        }
        return accessToken
    }
}
