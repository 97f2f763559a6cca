/*
 * Dagger Android injector interface for BankSelectFragment; its nested builder extends
 * AndroidInjector.Factory to create an injector for a given fragment.
 */
package nl.ah.togo.presentation.onboarding.iban.bankselect.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.bankselect.BankSelectFragment;

public interface AccountFlowStepSubcomponent extends AndroidInjector<BankSelectFragment> {

	interface AccountFlowStepSubcomponentBuilder extends AndroidInjector.Factory<BankSelectFragment> {
	}

}
