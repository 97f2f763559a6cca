/*
 * Dagger Android injector contract for TokenDialogFragment, with a nested Builder serving as its
 * AndroidInjector.Factory.
 */
package nl.ah.togo.presentation.buildinfo.fragment;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector<TokenDialogFragment> {
  interface Builder extends AndroidInjector.Factory<TokenDialogFragment> {
  }
}
