/*
 * Builds a CartLockResetUseCase for Dagger from a CartSource: create wraps the provider, and each
 * get call asks that provider for a CartSource and passes it to newInstance, which constructs a
 * new use case.
 */
package nl.ah.togo.alcohollock;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.cart.sync.CartSource;

public final class NetworkDelegateFactory implements Factory<CartLockResetUseCase> {
    private final Provider<CartSource> remoteProvider;

    public NetworkDelegateFactory(Provider<CartSource> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    public static NetworkDelegateFactory create(Provider<CartSource> remoteProvider) {
        return new NetworkDelegateFactory(remoteProvider);
    }

    public static CartLockResetUseCase newInstance(CartSource remote) {
        return new CartLockResetUseCase(remote);
    }

    @Override
    public CartLockResetUseCase get() {
        return newInstance(remoteProvider.get());
    }
}
