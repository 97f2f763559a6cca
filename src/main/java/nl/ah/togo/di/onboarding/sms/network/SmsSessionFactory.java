/*
 * Builds a new SmsRepository on every get call from a Context, an SmsVerificationService and an
 * SmsErrorHandler, the last two being the types SmsVerificationServiceFactory and SmsHelperFactory
 * supply. All three providers are resolved at call time, so the repository receives whatever their
 * bindings return then.
 */
package nl.ah.togo.di.onboarding.sms.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.data.onboarding.sms.network.SmsVerificationService;

public final class SmsSessionFactory implements Factory<SmsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SmsVerificationService> serviceProvider;

  private final Provider<SmsErrorHandler> helperProvider;

  public SmsSessionFactory(Provider<Context> contextProvider, Provider<SmsVerificationService> serviceProvider,
      Provider<SmsErrorHandler> helperProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
  }

  public static SmsSessionFactory create(Provider<Context> contextProvider,
      Provider<SmsVerificationService> serviceProvider, Provider<SmsErrorHandler> helperProvider) {
    return new SmsSessionFactory(contextProvider, serviceProvider, helperProvider);
  }

  public static SmsRepository provideSmsSession(Context contextProvider,
      SmsVerificationService serviceProvider, SmsErrorHandler helperProvider) {
    // Arguments reach the SmsRepository constructor in this order: context, verification service,
    // error handler.
    return new SmsRepository(contextProvider, serviceProvider, helperProvider);
  }

  @Override
  public SmsRepository get() {
    // Providers are queried left to right: context first, then service, then handler.
    return provideSmsSession(contextProvider.get(), serviceProvider.get(), helperProvider.get());
  }
}
