/*
 * Hands Dagger an AccountBankService that the ServiceFactory module builds from the OkHttpClient
 * the provider yields when get runs.
 */
package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.account.network.AccountBankService;

public final class AccountBankServiceFactory implements Factory<AccountBankService> {
  private final ServiceFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public AccountBankServiceFactory(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AccountBankServiceFactory create(ServiceFactory module, Provider<OkHttpClient> clientProvider) {
    return new AccountBankServiceFactory(module, clientProvider);
  }

  @Override
  public AccountBankService get() {
    // The client is resolved only here, so no OkHttpClient is needed until a bank service is
    // actually requested.
    return provideAccountBankService(module, clientProvider.get());
  }

  public static AccountBankService provideAccountBankService(ServiceFactory module, OkHttpClient client) {
    // A null from createBankService becomes a NullPointerException carrying this message instead
    // of a null binding.
    return Preconditions.checkNotNull(module.createBankService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
