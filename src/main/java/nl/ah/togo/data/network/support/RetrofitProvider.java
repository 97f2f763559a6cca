/*
 * Builds an OkHttpClient through NetworkModule.buildClient from only a
 * SecondaryClientCredentialsInterceptor and an OkHttpClient.Builder. Unlike HttpClientProvider and
 * ApiClientProvider, it passes no BearerTokenInterceptor or TokenRefreshInterceptor to the module.
 * get resolves both inputs from their providers, and provideClient calls the module and rejects a
 * null result.
 */
package nl.ah.togo.data.network.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.singleton.SecondaryClientCredentialsInterceptor;

public final class RetrofitProvider implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<SecondaryClientCredentialsInterceptor> secondaryClientCredentialsInterceptorProvider;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public RetrofitProvider(NetworkModule module, Provider<SecondaryClientCredentialsInterceptor> secondaryClientCredentialsInterceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.secondaryClientCredentialsInterceptorProvider = secondaryClientCredentialsInterceptorProvider;
        this.builderProvider = builderProvider;
    }

    public static RetrofitProvider create(NetworkModule module, Provider<SecondaryClientCredentialsInterceptor> secondaryClientCredentialsInterceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
        return new RetrofitProvider(module, secondaryClientCredentialsInterceptorProvider, builderProvider);
    }

    @Override
    public OkHttpClient get() {
        // Java's left-to-right argument order queries the interceptor provider before the builder
        // provider, and a new client is requested from the module on every call.
        return provideClient(module, secondaryClientCredentialsInterceptorProvider.get(), builderProvider.get());
    }

    /**
     * Throws a NullPointerException with the given message when buildClient returns null.
     */
    public static OkHttpClient provideClient(NetworkModule module, SecondaryClientCredentialsInterceptor secondaryClientCredentialsInterceptor, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(module.buildClient(secondaryClientCredentialsInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
