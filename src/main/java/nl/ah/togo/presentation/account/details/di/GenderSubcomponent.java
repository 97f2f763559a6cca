package nl.ah.togo.presentation.account.details.di;

import nl.ah.togo.presentation.account.details.view.AccountDetailsFragment;

/**
 * Dagger Android injector for AccountDetailsFragment; its nested Builder is the factory type that
 * creates an injector for each instance.
 */
public interface GenderSubcomponent extends dagger.android.AndroidInjector<AccountDetailsFragment> {
  interface Builder extends dagger.android.AndroidInjector.Factory<AccountDetailsFragment> {

  }
}
