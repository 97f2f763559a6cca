/*
 * Supplies Dagger with AccountDetailsCacheImpl objects that need no inputs; each get call goes
 * through the static provideAccountHelper, which builds a new instance every time.
 */
package nl.ah.togo.account.details;

import dagger.internal.Factory;

public final class AccountHelperFactory implements Factory<AccountDetailsCacheImpl> {
  // Lazily created shared factory instance
  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class only on the first getInstance call, so every caller
     * shares this one factory.
     */
    private static final AccountHelperFactory INSTANCE = new AccountHelperFactory();
  }

  public static AccountHelperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public AccountDetailsCacheImpl get() {
    return provideAccountHelper();
  }

  public static AccountDetailsCacheImpl provideAccountHelper() {
    return new AccountDetailsCacheImpl();
  }
}
