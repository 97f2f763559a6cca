package nl.ah.togo.presentation.basket;

import nl.ah.togo.alcohollock.CartLockResetUseCase;

/**
 * Produces a CartUpdater, pulling a CartLockResetUseCase from the provider on every get() call.
 */
public final class AccountStatusPresenterFactory implements c.a.c_2<CartUpdater> {
  private final e.a.a_2<CartLockResetUseCase> serviceProvider;

  public AccountStatusPresenterFactory(e.a.a_2<CartLockResetUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CartUpdater get() {
    return newInstance(serviceProvider.get());
  }

  public static AccountStatusPresenterFactory create(e.a.a_2<CartLockResetUseCase> serviceProvider) {
    return new AccountStatusPresenterFactory(serviceProvider);
  }

  /**
   * Builds a CartUpdater directly, with no provider involved.
   */
  public static CartUpdater newInstance(CartLockResetUseCase service) {
    return new CartUpdater(service);
  }
}
