package nl.ah.togo.presentation.r.m.address;

import c.a.f_2;

import f.x;

import nl.ah.togo.data.onboarding.address.AddressService;

public final class AddressServiceProvider implements c.a.c_2<AddressService> {
    /**
     * Delegates creation to AddressServiceFactory with the given client and returns that same
     * instance.
     */
    public static AddressService provideAddressService(
            AddressServiceFactory presenterFactory,
            x client
    ) {

        AddressService presenter = presenterFactory.createAddressService(client);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
