/*
 * Supplies an SmsVerificationService built by the SmsServiceFactory module's createService from an
 * OkHttpClient. get resolves the client from its provider on each call and the static method
 * checks the module's result for null before returning it.
 */
package nl.ah.togo.di.onboarding.sms.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import nl.ah.togo.data.onboarding.sms.network.SmsVerificationService;

public final class SmsVerificationServiceFactory implements Factory<SmsVerificationService> {
  private final SmsServiceFactory module;

  /**
   * Despite its generic name, this provider yields the OkHttpClient that createService needs.
   */
  private final Provider<OkHttpClient> dependencyProvider;

  public SmsVerificationServiceFactory(SmsServiceFactory module, Provider<OkHttpClient> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static SmsVerificationServiceFactory create(SmsServiceFactory module,
      Provider<OkHttpClient> dependencyProvider) {
    return new SmsVerificationServiceFactory(module, dependencyProvider);
  }

  public static SmsVerificationService provideSmsVerificationService(SmsServiceFactory module,
      OkHttpClient dependencyProvider) {
    // If createService returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.createService(dependencyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SmsVerificationService get() {
    return provideSmsVerificationService(module, dependencyProvider.get());
  }
}
