/*
 * Adds client-id and client-secret headers to each request, taking their values from two abstract
 * methods that a subclass supplies. intercept is final, so subclasses choose only the values and
 * not how they are attached.
 */
package nl.ah.togo.data.account.network.singleton

import okhttp3.Interceptor
import okhttp3.Response

abstract class ClientCredentialsInterceptor : Interceptor {
    abstract fun clientId(): String
    abstract fun clientSecret(): String

    final override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().run {
            newBuilder().apply {
                // addHeader appends, so if the request already has these headers, both values are
                // sent.
                addHeader(KEY_CLIENT_ID, clientId())
                addHeader(KEY_CLIENT_SECRET, clientSecret())
            }
        }
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val KEY_CLIENT_ID = "client-id"
        const val KEY_CLIENT_SECRET = "client-secret"
    }
}
