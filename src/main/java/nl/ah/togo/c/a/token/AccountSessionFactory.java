/*
 * Builds an AuthTokenManager from an AccountAuthorizationService, a TokenStore and a
 * LoginNavigator, the first and last being the types AccountAuthorizationServiceFactory and
 * AccountCacheFactory supply. get resolves all three providers on each call and a new manager is
 * constructed every time.
 */
package nl.ah.togo.c.a.token;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.data.account.network.AccountAuthorizationService;

public final class AccountSessionFactory implements Factory<AuthTokenManager> {
  private final Provider<AccountAuthorizationService> authorizationServiceProvider;

  private final Provider<TokenStore> storeProvider;

  private final Provider<LoginNavigator> cacheProvider;

  public AccountSessionFactory(Provider<AccountAuthorizationService> authorizationServiceProvider,
      Provider<TokenStore> storeProvider, Provider<LoginNavigator> cacheProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static AccountSessionFactory create(Provider<AccountAuthorizationService> authorizationServiceProvider,
      Provider<TokenStore> storeProvider, Provider<LoginNavigator> cacheProvider) {
    return new AccountSessionFactory(authorizationServiceProvider, storeProvider, cacheProvider);
  }

  /**
   * Parameters are resolved objects despite their provider-style names; they reach the
   * AuthTokenManager constructor in this order: authorization service, store, navigator.
   */
  public static AuthTokenManager provideAccountSession(AccountAuthorizationService authorizationServiceProvider,
      TokenStore storeProvider, LoginNavigator cacheProvider) {
    return new AuthTokenManager(authorizationServiceProvider, storeProvider, cacheProvider);
  }

  @Override
  public AuthTokenManager get() {
    // Providers are resolved left to right, so the authorization service is obtained before the
    // store and the navigator.
    return provideAccountSession(authorizationServiceProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
