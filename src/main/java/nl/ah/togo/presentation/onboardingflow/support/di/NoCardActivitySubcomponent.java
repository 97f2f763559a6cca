/*
 * Dagger Android injector for NoCardActivity; the nested Builder is the factory type that creates
 * an injector for each activity instance.
 */
package nl.ah.togo.presentation.onboardingflow.support.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.nocard.view.NoCardActivity;

public interface NoCardActivitySubcomponent extends AndroidInjector<NoCardActivity> {
  interface Builder extends AndroidInjector.Factory<NoCardActivity> {

  }
}
