/*
 * Dagger Android injector interface for MainNavigationActivity, with a nested factory type that
 * creates an injector for a given activity.
 */
package nl.ah.togo.presentation.home.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.main.view.MainNavigationActivity;

public interface MainNavigationSubcomponent extends AndroidInjector<MainNavigationActivity> {
  interface MainNavigationSubcomponentBuilder extends AndroidInjector.Factory<MainNavigationActivity> {}
}
