/*
 * Supplies an AddressService to Dagger by asking an AddressServiceFactory to build one around an
 * OkHttpClient. The factory is held as a plain instance, while the client is pulled from its
 * Provider on every get(), so each call builds a new service.
 */
package nl.ah.togo.presentation.r.m.address;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.onboarding.address.AddressService;

public final class AddressServiceProvider implements dagger.internal.Factory<AddressService> {
    private final AddressServiceFactory factory;

    private final Provider<OkHttpClient> clientProvider;

    public AddressServiceProvider(AddressServiceFactory factory, Provider<OkHttpClient> clientProvider) {
        this.factory = factory;
        this.clientProvider = clientProvider;
    }

    /**
     * Static alternative to the constructor; it takes the same two arguments and does no extra
     * work.
     */
    public static AddressServiceProvider create(AddressServiceFactory factory, Provider<OkHttpClient> clientProvider) {
        return new AddressServiceProvider(factory, clientProvider);
    }

    @Override
    public AddressService get() {
        // Only the client goes through a Provider; the factory is used as stored.
        return provideAddressService(factory, clientProvider.get());
    }

    public static AddressService provideAddressService(
            AddressServiceFactory presenterFactory,
            OkHttpClient client
    ) {

        AddressService presenter = presenterFactory.createAddressService(client);
        // A null from createAddressService stops here with a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
