package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountBankService;

public final class AccountBankServiceFactory implements Factory<AccountBankService> {
  /**
   * If createBankService returns null, this throws NullPointerException instead of injecting a
   * null service.
   */
  public static AccountBankService provideAccountBankService(ServiceFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createBankService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
