/*
 * Dagger factory that builds CartUpdater instances from a CartLockResetUseCase. Each get call
 * pulls the use case from the held provider and passes it to newInstance. newInstance always calls
 * the constructor, so every get returns a new CartUpdater rather than a cached one.
 */
package nl.ah.togo.presentation.basket;

import nl.ah.togo.alcohollock.CartLockResetUseCase;

public final class AccountStatusPresenterFactory implements dagger.internal.Factory<CartUpdater> {
  private final javax.inject.Provider<CartLockResetUseCase> serviceProvider;

  public AccountStatusPresenterFactory(javax.inject.Provider<CartLockResetUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CartUpdater get() {
    return newInstance(serviceProvider.get());
  }

  public static AccountStatusPresenterFactory create(javax.inject.Provider<CartLockResetUseCase> serviceProvider) {
    return new AccountStatusPresenterFactory(serviceProvider);
  }

  public static CartUpdater newInstance(CartLockResetUseCase service) {
    return new CartUpdater(service);
  }
}
