/*
 * Dagger Android injector interface for OnboardingBankFragment; its nested builder extends
 * AndroidInjector.Factory to create an injector for a given fragment.
 */
package nl.ah.togo.presentation.onboarding.iban.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.bank.OnboardingBankFragment;

public interface AccountFlowSubcomponent extends AndroidInjector<OnboardingBankFragment> {

  interface AccountFlowSubcomponentBuilder extends AndroidInjector.Factory<OnboardingBankFragment> {
  }

}
