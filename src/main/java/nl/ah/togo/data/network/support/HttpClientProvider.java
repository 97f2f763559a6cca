/*
 * Builds the OkHttpClient that NetworkModule.buildAuthenticatedClient assembles from a
 * SecondaryClientCredentialsInterceptor, a BearerTokenInterceptor, a TokenRefreshInterceptor and
 * an OkHttpClient.Builder. get resolves each input from its provider and passes them to
 * provideHttpClient, which calls the module and rejects null. It matches ApiClientProvider except
 * for the credentials interceptor type and the module method it calls.
 */
package nl.ah.togo.data.network.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import nl.ah.togo.data.account.network.factory.TokenRefreshInterceptor;
import nl.ah.togo.data.account.network.singleton.BearerTokenInterceptor;
import nl.ah.togo.data.account.network.singleton.SecondaryClientCredentialsInterceptor;

public final class HttpClientProvider implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Yields the SecondaryClientCredentialsInterceptor passed first to buildAuthenticatedClient;
     * the three interceptor fields follow the module's parameter order.
     */
    private final Provider<SecondaryClientCredentialsInterceptor> accountApiProvider;

    private final Provider<BearerTokenInterceptor> accountServiceProvider;

    private final Provider<TokenRefreshInterceptor> adapterProvider;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpClientProvider(NetworkModule module, Provider<SecondaryClientCredentialsInterceptor> accountApiProvider, Provider<BearerTokenInterceptor> accountServiceProvider, Provider<TokenRefreshInterceptor> adapterProvider, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.accountApiProvider = accountApiProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.adapterProvider = adapterProvider;
        this.builderProvider = builderProvider;
    }

    public static HttpClientProvider create(NetworkModule module, Provider<SecondaryClientCredentialsInterceptor> accountApiProvider, Provider<BearerTokenInterceptor> accountServiceProvider, Provider<TokenRefreshInterceptor> adapterProvider, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpClientProvider(module, accountApiProvider, accountServiceProvider, adapterProvider, builderProvider);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with the given message if
     * buildAuthenticatedClient returns null.
     */
    public static OkHttpClient provideHttpClient(NetworkModule module, SecondaryClientCredentialsInterceptor secondaryClientCredentialsInterceptor, BearerTokenInterceptor bearerTokenInterceptor, TokenRefreshInterceptor tokenRefreshInterceptor, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(module.buildAuthenticatedClient(secondaryClientCredentialsInterceptor, bearerTokenInterceptor, tokenRefreshInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // Arguments are evaluated left to right, so each call queries the secondary credentials,
        // bearer, refresh and builder providers in that order and asks the module for a new client
        // built from them.
        return provideHttpClient(module, accountApiProvider.get(), accountServiceProvider.get(), adapterProvider.get(), builderProvider.get());
    }
}
