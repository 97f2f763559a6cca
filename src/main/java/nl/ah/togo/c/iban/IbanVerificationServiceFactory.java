/*
 * Supplies an IbanVerificationService built by the IbanServiceFactory module's createIbanService
 * from an OkHttpClient. The client is resolved on each get call and the module's result is checked
 * for null before it is returned.
 */
package nl.ah.togo.c.iban;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.onboarding.ibanverifcation.IbanVerificationService;

public final class IbanVerificationServiceFactory implements Factory<IbanVerificationService> {
  private final IbanServiceFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public IbanVerificationServiceFactory(IbanServiceFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static IbanVerificationServiceFactory create(IbanServiceFactory module, Provider<OkHttpClient> clientProvider) {
    return new IbanVerificationServiceFactory(module, clientProvider);
  }

  @Override
  public IbanVerificationService get() {
    // The client is taken from the provider now, not at construction, so building the factory
    // needs no client yet.
    return provideIbanVerificationService(module, clientProvider.get());
  }

  public static IbanVerificationService provideIbanVerificationService(IbanServiceFactory module, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if createIbanService returns
    // null.
    return Preconditions.checkNotNull(module.createIbanService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
