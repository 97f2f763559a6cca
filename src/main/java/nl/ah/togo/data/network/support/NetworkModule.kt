/*
 * Builds OkHttp clients: createClientBuilder adds the interceptors that every client shares, and
 * then one build method adds credential interceptors, plus a token-refresh authenticator in two of
 * them, and builds the client. The build methods change the builder they receive, so each client
 * needs its own builder from createClientBuilder.
 */
package nl.ah.togo.data.network.support

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import nl.ah.togo.BuildConfig
import nl.ah.togo.data.account.network.factory.TokenRefreshInterceptor
import nl.ah.togo.data.account.network.singleton.BearerTokenInterceptor
import nl.ah.togo.data.account.network.singleton.DefaultClientCredentialsInterceptor
import nl.ah.togo.data.account.network.singleton.SecondaryClientCredentialsInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetworkModule {

    /**
     * Interceptors run in the order they are added, so BackendOverride, Chucker and the debug
     * logger see each request before any interceptor that a build method adds.
     */
    fun createClientBuilder(context: Context): OkHttpClient.Builder {
        return OkHttpClient()
                .newBuilder()
                .apply { addInterceptor(BackendOverride.interceptor) }
                .apply { addInterceptor(ChuckerInterceptor(context)) }
                .apply {
                    // The body-level logger is added only when the build type string is exactly
                    // debug.
                    if (BuildConfig.BUILD_TYPE == "debug") {
                        val interceptorLevel = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
                        addInterceptor(interceptorLevel)
                    }
                }
    }

    /**
     * Adds only the secondary client credentials, with no bearer token and no authenticator.
     */
    fun buildClient(
        secondaryClientCredentialsInterceptor: SecondaryClientCredentialsInterceptor,
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        return builder
            .addInterceptor(secondaryClientCredentialsInterceptor)
            .build()
    }

    /**
     * Adds the secondary credentials, then the bearer token; OkHttp calls the token-refresh
     * authenticator when a response such as a 401 asks for authentication.
     */
    fun buildAuthenticatedClient(
        secondaryClientCredentialsInterceptor: SecondaryClientCredentialsInterceptor,
        bearerTokenInterceptor: BearerTokenInterceptor,
        tokenRefreshInterceptor: TokenRefreshInterceptor,
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        return builder
            .addInterceptor(secondaryClientCredentialsInterceptor)
            .addInterceptor(bearerTokenInterceptor)
            .authenticator(tokenRefreshInterceptor)
            .build()
    }

    /**
     * Works like buildAuthenticatedClient, but uses the default client credentials interceptor in
     * place of the secondary one.
     */
    fun buildTokenClient(
        clientCredentialsInterceptor: DefaultClientCredentialsInterceptor,
        bearerTokenInterceptor: BearerTokenInterceptor,
        tokenRefreshInterceptor: TokenRefreshInterceptor,
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        return builder
            .addInterceptor(clientCredentialsInterceptor)
            .addInterceptor(bearerTokenInterceptor)
            .authenticator(tokenRefreshInterceptor)
            .build()
    }
}
