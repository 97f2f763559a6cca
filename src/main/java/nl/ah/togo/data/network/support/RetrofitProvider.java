package nl.ah.togo.data.network.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.singleton.SecondaryClientCredentialsInterceptor;

public final class RetrofitProvider implements Factory<OkHttpClient> {
    /**
     * Uses only the secondary client credentials interceptor, with no bearer or refresh
     * interceptor. A null result throws.
     */
    public static OkHttpClient provideClient(NetworkModule module, SecondaryClientCredentialsInterceptor secondaryClientCredentialsInterceptor, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(module.buildClient(secondaryClientCredentialsInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
