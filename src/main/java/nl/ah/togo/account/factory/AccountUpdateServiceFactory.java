package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountUpdateService;

public final class AccountUpdateServiceFactory implements Factory<AccountUpdateService> {
  /**
   * If createUpdateService returns null, this throws NullPointerException instead of injecting a
   * null service.
   */
  public static AccountUpdateService provideAccountUpdateService(ServiceFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createUpdateService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
