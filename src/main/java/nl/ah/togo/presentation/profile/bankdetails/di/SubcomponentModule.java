/*
 * Dagger Android injector for BankDetailsFragment; the nested Builder is the factory type that
 * creates an injector for each fragment instance.
 */
package nl.ah.togo.presentation.profile.bankdetails.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.profile.bankdetails.ui.BankDetailsFragment;

public interface SubcomponentModule extends AndroidInjector<BankDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<BankDetailsFragment> {

  }
}
