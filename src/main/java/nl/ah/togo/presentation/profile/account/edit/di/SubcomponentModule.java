/*
 * Dagger Android injector for EditAddressFragment; the nested Builder is the factory type that
 * creates an injector for each fragment instance.
 */
package nl.ah.togo.presentation.profile.account.edit.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.account.editaddress.EditAddressFragment;

public interface SubcomponentModule extends AndroidInjector<EditAddressFragment> {
  interface Builder extends AndroidInjector.Factory<EditAddressFragment> {

  }
}
