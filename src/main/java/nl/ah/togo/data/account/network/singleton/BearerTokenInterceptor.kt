/*
 * Sets the Authorization header of each outgoing request to "Bearer " plus the access token read
 * from the token store at send time. Using header() replaces any Authorization value the request
 * already had.
 */
package nl.ah.togo.data.account.network.singleton

import nl.ah.togo.c.a.token.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

class BearerTokenInterceptor(private val tokenStore: TokenManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenStore.getAccessToken()
        val request =
            chain.request().newBuilder().header(HEADER_AUTHORIZATION, "Bearer $token")
        return chain.proceed(request.build())
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
