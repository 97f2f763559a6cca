/*
 * Supplies an AccountUpdateService built by the ServiceFactory module's createUpdateService from
 * an OkHttpClient. get resolves the client, then the static method checks the result for null.
 */
package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountUpdateService;

public final class AccountUpdateServiceFactory implements Factory<AccountUpdateService> {
  private final ServiceFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public AccountUpdateServiceFactory(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AccountUpdateServiceFactory create(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    return new AccountUpdateServiceFactory(module, clientProvider);
  }

  @Override
  public AccountUpdateService get() {
    // A fresh provider lookup happens on each call; sharing of the client is up to its own
    // binding.
    return provideAccountUpdateService(module, clientProvider.get());
  }

  public static AccountUpdateService provideAccountUpdateService(ServiceFactory module, OkHttpClient client) {
    // A null service from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.createUpdateService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
