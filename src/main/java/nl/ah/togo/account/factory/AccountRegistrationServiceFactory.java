/*
 * Supplies an AccountRegistrationService made by the ServiceFactory module's
 * createRegistrationService from an OkHttpClient. The client comes from the provider on each get
 * call, and the result is checked for null.
 */
package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountRegistrationService;

public final class AccountRegistrationServiceFactory implements Factory<AccountRegistrationService> {
  private final ServiceFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public AccountRegistrationServiceFactory(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AccountRegistrationServiceFactory create(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    return new AccountRegistrationServiceFactory(module, clientProvider);
  }

  @Override
  public AccountRegistrationService get() {
    // The OkHttpClient is fetched from its provider at call time, not held from construction.
    return provideAccountRegistrationService(module, clientProvider.get());
  }

  public static AccountRegistrationService provideAccountRegistrationService(ServiceFactory module, OkHttpClient client) {
    // If the module returns null, checkNotNull throws a NullPointerException with the given
    // message rather than passing null on.
    return Preconditions.checkNotNull(module.createRegistrationService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
