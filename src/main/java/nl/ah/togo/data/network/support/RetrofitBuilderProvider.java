/*
 * Obtains an OkHttpClient.Builder from NetworkModule.createClientBuilder using a Context. get
 * resolves the Context from its provider on each call, and provideBuilder forwards it to the
 * module, turning a null builder into a NullPointerException with the given message.
 */
package nl.ah.togo.data.network.support;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Supplies the OkHttpClient.Builder builder that provideHttpClient, provideClient and provideApiClient hand to
 * the module.
 */
public final class RetrofitBuilderProvider implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public RetrofitBuilderProvider(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static RetrofitBuilderProvider create(NetworkModule module, Provider<Context> contextProvider) {
        return new RetrofitBuilderProvider(module, contextProvider);
    }

    public static OkHttpClient.Builder provideBuilder(NetworkModule module, Context context) {
        return Preconditions.checkNotNull(module.createClientBuilder(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient.Builder get() {
        // A Context is requested from the provider on every call, so each builder comes from the
        // Context the provider returns at that time.
        return provideBuilder(module, contextProvider.get());
    }
}
