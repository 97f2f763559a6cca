/*
 * Creates a new LoginNavigator on every get call from the Context and ActivityCounter that the two
 * providers resolve at that moment. No null check is applied because the object comes from a
 * constructor call, not from a module method.
 */
package nl.ah.togo.c.a.token;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.engine.ActivityCounter;

public final class AccountCacheFactory implements Factory<LoginNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityCounter> settingsProvider;

  public AccountCacheFactory(Provider<Context> contextProvider, Provider<ActivityCounter> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AccountCacheFactory create(Provider<Context> contextProvider,
      Provider<ActivityCounter> settingsProvider) {
    return new AccountCacheFactory(contextProvider, settingsProvider);
  }

  /**
   * For callers that already have both values; the arguments go to the LoginNavigator constructor
   * in the same order, Context then ActivityCounter.
   */
  public static LoginNavigator provideAccountCache(Context contextProvider,
      ActivityCounter settingsProvider) {
    return new LoginNavigator(contextProvider, settingsProvider);
  }

  @Override
  public LoginNavigator get() {
    return provideAccountCache(contextProvider.get(), settingsProvider.get());
  }
}
