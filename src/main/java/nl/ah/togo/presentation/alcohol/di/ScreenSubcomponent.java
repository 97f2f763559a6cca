/*
 * Declares a Dagger Android injector for AlcoholWarningFragment, whose nested Builder serves as
 * its AndroidInjector.Factory.
 */
package nl.ah.togo.presentation.alcohol.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.alcohol.AlcoholWarningFragment;

public interface ScreenSubcomponent extends AndroidInjector<AlcoholWarningFragment> {
  interface Builder extends AndroidInjector.Factory<AlcoholWarningFragment> {}
}
