package nl.ah.togo.presentation.r.m.address;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.onboarding.address.AddressService;

public final class AddressServiceProvider implements dagger.internal.Factory<AddressService> {
    /**
     * Delegates creation to AddressServiceFactory with the given client and returns that same
     * instance.
     */
    public static AddressService provideAddressService(
            AddressServiceFactory presenterFactory,
            OkHttpClient client
    ) {

        AddressService presenter = presenterFactory.createAddressService(client);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
