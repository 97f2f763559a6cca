/*
 * Supplies an AccountStatusService built by AccountStatusServiceModule's
 * createAccountStatusService from an OkHttpClient. get takes the client from its provider at call
 * time and passes it with the module to the static method, which rejects a null result.
 */
package nl.ah.togo.accountstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.status.network.AccountStatusService;

public final class AccountStatusServiceFactory implements Factory<AccountStatusService> {
  /**
   * Module whose createAccountStatusService performs the construction.
   */
  private final AccountStatusServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AccountStatusServiceFactory(AccountStatusServiceModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AccountStatusServiceFactory create(AccountStatusServiceModule module, Provider<OkHttpClient> clientProvider) {
    return new AccountStatusServiceFactory(module, clientProvider);
  }

  @Override
  public AccountStatusService get() {
    // The client provider is consulted on every call, so the factory itself caches nothing.
    return provideAccountStatusService(module, clientProvider.get());
  }

  public static AccountStatusService provideAccountStatusService(AccountStatusServiceModule module, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.createAccountStatusService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
