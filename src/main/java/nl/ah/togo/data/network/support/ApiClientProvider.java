package nl.ah.togo.data.network.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.factory.TokenRefreshInterceptor;
import nl.ah.togo.data.account.network.singleton.BearerTokenInterceptor;
import nl.ah.togo.data.account.network.singleton.DefaultClientCredentialsInterceptor;

public final class ApiClientProvider implements Factory<OkHttpClient> {
    /**
     * Takes the same arguments as provideHttpClient except that the default client credentials
     * interceptor replaces the secondary one. A null result throws.
     */
    public static OkHttpClient provideApiClient(NetworkModule module, DefaultClientCredentialsInterceptor defaultClientCredentialsInterceptor, BearerTokenInterceptor bearerTokenInterceptor, TokenRefreshInterceptor tokenRefreshInterceptor, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(module.buildTokenClient(defaultClientCredentialsInterceptor, bearerTokenInterceptor, tokenRefreshInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
