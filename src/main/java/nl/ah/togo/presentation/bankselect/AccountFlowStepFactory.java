/*
 * Dagger factory for BankSelection; get() delegates to newInstance, so every call returns a new
 * BankSelection rather than a shared one.
 */
package nl.ah.togo.presentation.bankselect;

import dagger.internal.Factory;

public final class AccountFlowStepFactory implements Factory<BankSelection> {
  @Override
  public BankSelection get() {
    return newInstance();
  }

  public static AccountFlowStepFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BankSelection newInstance() {
    return new BankSelection();
  }

  /**
   * The holder class is loaded only on first access, so the one shared factory is created when
   * getInstance first runs.
   */
  private static final class InstanceHolder {
    private static final AccountFlowStepFactory INSTANCE = new AccountFlowStepFactory();
  }
}
