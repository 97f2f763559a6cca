/*
 * Creates a new SmsErrorHandler on every get call, passing it the Tracker resolved from the
 * provider.
 */
package nl.ah.togo.di.onboarding.sms.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.analytics.Tracker;

public final class SmsHelperFactory implements Factory<SmsErrorHandler> {
  private final Provider<Tracker> configProvider;

  public SmsHelperFactory(Provider<Tracker> configProvider) {
    this.configProvider = configProvider;
  }

  public static SmsHelperFactory create(Provider<Tracker> configProvider) {
    return new SmsHelperFactory(configProvider);
  }

  /**
   * The Tracker parameter goes unchanged to the SmsErrorHandler constructor; a new handler is made
   * on each call.
   */
  public static SmsErrorHandler provideSmsHelper(Tracker configProvider) {
    return new SmsErrorHandler(configProvider);
  }

  @Override
  public SmsErrorHandler get() {
    return provideSmsHelper(configProvider.get());
  }
}
