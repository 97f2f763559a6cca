/*
 * Builds a ShoppingCartRepository around a CartsService for Dagger; get resolves the service from
 * the stored provider on each call, and newInstance constructs a new repository with it, so two
 * get calls never return the same repository.
 */
package nl.ah.togo.data.cart;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.data.network.support.CartsService;

public final class CartRepositoryFactory implements Factory<ShoppingCartRepository> {
    private final Provider<CartsService> cartsServiceProvider;

    public CartRepositoryFactory(Provider<CartsService> cartsServiceProvider) {
        this.cartsServiceProvider = cartsServiceProvider;
    }

    public static CartRepositoryFactory create(Provider<CartsService> cartsServiceProvider) {
        return new CartRepositoryFactory(cartsServiceProvider);
    }

    public static ShoppingCartRepository newInstance(CartsService cartService) {
        return new ShoppingCartRepository(cartService);
    }

    @Override
    public ShoppingCartRepository get() {
        return newInstance(cartsServiceProvider.get());
    }
}
