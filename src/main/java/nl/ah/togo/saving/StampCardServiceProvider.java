/*
 * Creates a StampCardService from an OkHttpClient through
 * StampCardServiceFactory.createStampCardService. get fetches the client from clientProvider each
 * time and hands it, with the stored factory, to provideStampCardService.
 */
package nl.ah.togo.saving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.saving.network.StampCardService;

public final class StampCardServiceProvider implements Factory<StampCardService> {
    private final StampCardServiceFactory factory;

    private final Provider<OkHttpClient> clientProvider;

    public StampCardServiceProvider(StampCardServiceFactory factory, Provider<OkHttpClient> clientProvider) {
        this.factory = factory;
        this.clientProvider = clientProvider;
    }

    public static StampCardServiceProvider create(StampCardServiceFactory factory, Provider<OkHttpClient> clientProvider) {
        return new StampCardServiceProvider(factory, clientProvider);
    }

    @Override
    public StampCardService get() {
        return provideStampCardService(factory, clientProvider.get());
    }

    public static StampCardService provideStampCardService(StampCardServiceFactory factory, OkHttpClient client) {
        // Called once per provideStampCardService call, with the client exactly as passed in.
        StampCardService stampCardService = factory.createStampCardService(client);

        // A null from createStampCardService becomes a NullPointerException with this message
        // instead of reaching an injection site.
        return Preconditions.checkNotNull(stampCardService, "Cannot return null from a non-@Nullable @Provides method");
    }
}
