package nl.ah.togo.accountstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.status.network.AccountStatusService;

public final class AccountStatusServiceFactory implements Factory<AccountStatusService> {
  /**
   * If createAccountStatusService returns null, this fails fast with NullPointerException instead
   * of injecting null.
   */
  public static AccountStatusService provideAccountStatusService(AccountStatusServiceModule module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createAccountStatusService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
