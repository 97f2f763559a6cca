/*
 * Assigns the given BankSelectPresenter to a BankSelectFragment's presenter field and does nothing
 * else.
 */
package nl.ah.togo.presentation.bankselect;

public final class AccountFlowStepInjectors {
  public static void injectFlowRouter(BankSelectFragment instance,
      BankSelectPresenter flowRouter) {
    instance.presenter = flowRouter;
  }
}
