/*
 * Adds an HTTP Basic Authorization header to each request passing through the chain. The header is
 * built from a fixed login and password joined by a colon, UTF-8 encoded and then Base64 encoded.
 */
package nl.ah.togo.data.account.network.singleton

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().run {
            // addHeader appends, so an Authorization header already on the request is kept
            // alongside this one.
            newBuilder().addHeader(HEADER_AUTHORIZATION, "Basic ${basicAuthHeaderValue()}")
        }
        return chain.proceed(request.build())
    }

    private fun basicAuthHeaderValue(): String {
        val login = "YOUR_LOGIN"
        val password = "YOUR_PASSWORD"
        val str = "$login:$password"
        val bytes = str.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the output on one line, because a line break is not allowed inside a
        // header value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
