/*
 * Rebuilds a request the server rejected so that it carries a fresh bearer token. It reads the
 * token the rejected request was sent with, refreshes the token store under a lock only if that
 * token is still current, then returns a copy of the request with whatever token the store now
 * holds.
 */
package nl.ah.togo.data.account.network.factory

import nl.ah.togo.c.a.token.TokenManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefreshInterceptor(private val tokenStore: TokenManager) : Authenticator {

    /**
     * Always returns a request, so OkHttp retries once per challenge with the new header.
     */
    override fun authenticate(route: Route?, response: Response): Request {
        val request = response.request()
            .header(HEADER_AUTHORIZATION)
            ?.replace("Bearer ", "")
            ?.nullIfLiteralNull()
        // Only refresh when the rejected request still carried the current token
        synchronized(tokenStore) {
            if (request == tokenStore.getToken().authToken) {
                tokenStore.refresh()
            }
        }

        return response.request().newBuilder().run {
            header(HEADER_AUTHORIZATION, "Bearer ${tokenStore.getToken().authToken}")
            build()
        }
    }

    /**
     * A null authToken is written by the string template as "Bearer null". Mapping "null" back to
     * null lets that request match a current token that is still null.
     */
    private fun String.nullIfLiteralNull(): String? = if (this == NULL_VALUE) null else this

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val NULL_VALUE = "null"
    }
}
