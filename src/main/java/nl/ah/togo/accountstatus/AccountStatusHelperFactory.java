/*
 * Supplies Dagger with AccountStatusHelper objects that need no inputs; get goes through the
 * static provideAccountStatusHelper, which makes a new one on every call.
 */
package nl.ah.togo.accountstatus;

import dagger.internal.Factory;

public final class AccountStatusHelperFactory implements Factory<AccountStatusHelper> {
  // Lazily created shared factory instance
  private static final class InstanceHolder {
    /**
     * Created when getInstance first loads the holder class; later calls return this same factory.
     */
    private static final AccountStatusHelperFactory INSTANCE = new AccountStatusHelperFactory();
  }

  public static AccountStatusHelperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public AccountStatusHelper get() {
    return provideAccountStatusHelper();
  }

  public static AccountStatusHelper provideAccountStatusHelper() {
    return new AccountStatusHelper();
  }
}
