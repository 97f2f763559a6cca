/*
 * Provides CartIdHolder objects through one shared, stateless factory reached via getInstance;
 * newInstance calls the no-argument constructor, so each get returns a separate holder.
 */
package nl.ah.togo.data.cart;

import dagger.internal.Factory;

public final class CartSingletonFactory implements Factory<CartIdHolder> {
    private static final class CartSingletonHolder {
        private static final CartSingletonFactory INSTANCE = new CartSingletonFactory();
    }

    public static CartSingletonFactory getInstance() {
        return CartSingletonHolder.INSTANCE;
    }

    public static CartIdHolder newInstance() {
        return new CartIdHolder();
    }

    @Override
    public CartIdHolder get() {
        return newInstance();
    }
}
