package nl.ah.togo.saving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.saving.network.StampCardService;

public final class StampCardServiceProvider implements Factory<StampCardService> {
    public static StampCardService provideStampCardService(StampCardServiceFactory factory, OkHttpClient client) {
        StampCardService stampCardService = factory.createStampCardService(client);

        // A null service from the factory fails here instead of being injected into dependants.
        return Preconditions.checkNotNull(stampCardService, "Cannot return null from a non-@Nullable @Provides method");
    }
}
