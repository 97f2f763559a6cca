/*
 * Static setters that fill two fields of an OnboardingBankFragment: presenter receives an
 * IbanVerificationPresenter and tracker an OnboardingAnalyticsImpl, each by one assignment with no
 * checks.
 */
package nl.ah.togo.presentation.onboarding.bank;

import nl.ah.togo.presentation.onboarding.iban.IbanVerificationPresenter;
import nl.ah.togo.presentation.onboarding.iban.OnboardingAnalyticsImpl;

public final class AccountFlowViewInjectors {
  public static void injectAccountFlowNavigator(OnboardingBankFragment instance,
      IbanVerificationPresenter accountFlowNavigator) {
    instance.presenter = accountFlowNavigator;
  }

  /**
   * The value passed here goes into tracker, not into any presenter field.
   */
  public static void injectAccountFlowPresenter(OnboardingBankFragment instance,
      OnboardingAnalyticsImpl accountFlowPresenter) {
    instance.tracker = accountFlowPresenter;
  }
}
