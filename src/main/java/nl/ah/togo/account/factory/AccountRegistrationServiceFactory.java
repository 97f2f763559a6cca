package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountRegistrationService;

public final class AccountRegistrationServiceFactory implements Factory<AccountRegistrationService> {
  /**
   * If createRegistrationService returns null, this fails fast with NullPointerException instead
   * of injecting a null service.
   */
  public static AccountRegistrationService provideAccountRegistrationService(ServiceFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createRegistrationService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
