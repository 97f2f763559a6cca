/*
 * Declares a Dagger Android injector for GoodToGoActivity, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package nl.ah.togo.presentation.goodtogo.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.goodtogo.GoodToGoActivity;

public interface GoodToGoSubcomponent extends AndroidInjector<GoodToGoActivity> {
  interface Builder extends AndroidInjector.Factory<GoodToGoActivity> {}
}
