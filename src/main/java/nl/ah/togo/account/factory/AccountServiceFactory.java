package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountService;

public final class AccountServiceFactory implements Factory<AccountService> {
  /**
   * A null from createAccountService throws NullPointerException here rather than being injected.
   */
  public static AccountService provideAccountService(ServiceFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createAccountService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
