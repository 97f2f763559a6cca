/*
 * Dagger Android injector for EditAccountNameFragment; the nested Builder is the factory type that
 * creates an injector for each fragment instance.
 */
package nl.ah.togo.presentation.profile.account.name.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.accountname.view.EditAccountNameFragment;

public interface SubcomponentModule extends AndroidInjector<EditAccountNameFragment> {
  interface Builder extends AndroidInjector.Factory<EditAccountNameFragment> {

  }
}
