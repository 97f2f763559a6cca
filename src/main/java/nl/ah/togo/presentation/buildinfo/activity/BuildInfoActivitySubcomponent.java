/*
 * Dagger Android injector contract for BuildInfoActivity. Its nested Builder is the
 * AndroidInjector.Factory that produces this injector for a given activity.
 */
package nl.ah.togo.presentation.buildinfo.activity;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.buildinfo.BuildInfoActivity;

public interface BuildInfoActivitySubcomponent extends AndroidInjector<BuildInfoActivity> {
  interface Builder extends AndroidInjector.Factory<BuildInfoActivity> {
  }
}
