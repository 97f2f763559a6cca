/*
 * Supplies an AccountService through the ServiceFactory module's createAccountService, feeding it
 * the OkHttpClient resolved from the provider on every get call.
 */
package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountService;

public final class AccountServiceFactory implements Factory<AccountService> {
  private final ServiceFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public AccountServiceFactory(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AccountServiceFactory create(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    return new AccountServiceFactory(module, clientProvider);
  }

  @Override
  public AccountService get() {
    // Delegates to the static method so injection and direct callers share one null-checked path.
    return provideAccountService(module, clientProvider.get());
  }

  public static AccountService provideAccountService(ServiceFactory module, OkHttpClient client) {
    // Throws a NullPointerException with this message when createAccountService yields null.
    return Preconditions.checkNotNull(module.createAccountService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
