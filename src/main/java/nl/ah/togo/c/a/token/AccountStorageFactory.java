/*
 * Creates a new SharedPrefsTokenStore on every get call, handing it the Context resolved from the
 * provider at that time.
 */
package nl.ah.togo.c.a.token;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStorageFactory implements Factory<SharedPrefsTokenStore> {
  private final Provider<Context> contextProvider;

  public AccountStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AccountStorageFactory create(Provider<Context> contextProvider) {
    return new AccountStorageFactory(contextProvider);
  }

  /**
   * Static path for callers already holding a Context; no null check is made on the constructed
   * store.
   */
  public static SharedPrefsTokenStore provideAccountStorage(Context contextProvider) {
    return new SharedPrefsTokenStore(contextProvider);
  }

  @Override
  public SharedPrefsTokenStore get() {
    return provideAccountStorage(contextProvider.get());
  }
}
