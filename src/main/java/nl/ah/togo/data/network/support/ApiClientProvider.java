/*
 * Builds the OkHttpClient that NetworkModule.buildTokenClient assembles from a
 * DefaultClientCredentialsInterceptor, a BearerTokenInterceptor, a TokenRefreshInterceptor and an
 * OkHttpClient.Builder. get resolves all four from their providers and passes them to
 * provideApiClient, which calls the module and rejects a null result. HttpClientProvider passes a
 * SecondaryClientCredentialsInterceptor to buildAuthenticatedClient instead. This class pairs the
 * default client credentials with the bearer and refresh interceptors.
 */
package nl.ah.togo.data.network.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.factory.TokenRefreshInterceptor;
import nl.ah.togo.data.account.network.singleton.BearerTokenInterceptor;
import nl.ah.togo.data.account.network.singleton.DefaultClientCredentialsInterceptor;

public final class ApiClientProvider implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<DefaultClientCredentialsInterceptor> defaultClientCredentialsInterceptorProvider;

    private final Provider<BearerTokenInterceptor> bearerTokenInterceptorProvider;

    private final Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public ApiClientProvider(NetworkModule module, Provider<DefaultClientCredentialsInterceptor> defaultClientCredentialsInterceptorProvider, Provider<BearerTokenInterceptor> bearerTokenInterceptorProvider, Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.defaultClientCredentialsInterceptorProvider = defaultClientCredentialsInterceptorProvider;
        this.bearerTokenInterceptorProvider = bearerTokenInterceptorProvider;
        this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
        this.builderProvider = builderProvider;
    }

    public static ApiClientProvider create(NetworkModule module, Provider<DefaultClientCredentialsInterceptor> defaultClientCredentialsInterceptorProvider, Provider<BearerTokenInterceptor> bearerTokenInterceptorProvider, Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
        return new ApiClientProvider(module, defaultClientCredentialsInterceptorProvider, bearerTokenInterceptorProvider, tokenRefreshInterceptorProvider, builderProvider);
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // default credentials, bearer, refresh, builder. Each get asks all four again rather than
        // reusing an earlier client.
        return provideApiClient(module, defaultClientCredentialsInterceptorProvider.get(), bearerTokenInterceptorProvider.get(), tokenRefreshInterceptorProvider.get(), builderProvider.get());
    }

    /**
     * Static, so callers that already hold the instances can build the client without providers.
     * Preconditions.checkNotNull turns a null from buildTokenClient into a NullPointerException
     * carrying the message, so a null client never reaches an injection site.
     */
    public static OkHttpClient provideApiClient(NetworkModule module, DefaultClientCredentialsInterceptor defaultClientCredentialsInterceptor, BearerTokenInterceptor bearerTokenInterceptor, TokenRefreshInterceptor tokenRefreshInterceptor, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(module.buildTokenClient(defaultClientCredentialsInterceptor, bearerTokenInterceptor, tokenRefreshInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
