package nl.ah.togo.c.iban;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.onboarding.ibanverifcation.IbanVerificationService;

public final class IbanVerificationServiceFactory implements Factory<IbanVerificationService> {
  /**
   * If createIbanService returns null, this throws NullPointerException instead of injecting a
   * null service.
   */
  public static IbanVerificationService provideIbanVerificationService(IbanServiceFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createIbanService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
