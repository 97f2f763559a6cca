package nl.ah.togo.data.network.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import f.x;

import nl.ah.togo.data.account.network.factory.TokenRefreshInterceptor;
import nl.ah.togo.data.account.network.singleton.BearerTokenInterceptor;
import nl.ah.togo.data.account.network.singleton.DefaultClientCredentialsInterceptor;

public final class ApiClientProvider implements Factory<x> {
    /**
     * Takes the same arguments as provideHttpClient except that the default client credentials
     * interceptor replaces the secondary one. A null result throws.
     */
    public static x provideApiClient(NetworkModule module, DefaultClientCredentialsInterceptor defaultClientCredentialsInterceptor, BearerTokenInterceptor bearerTokenInterceptor, TokenRefreshInterceptor tokenRefreshInterceptor, x.b_2 builder) {
        return Preconditions.checkNotNull(module.buildTokenClient(defaultClientCredentialsInterceptor, bearerTokenInterceptor, tokenRefreshInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
