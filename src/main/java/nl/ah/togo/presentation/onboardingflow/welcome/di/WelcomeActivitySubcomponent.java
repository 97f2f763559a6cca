/*
 * Dagger Android injector for WelcomeActivity; the nested Builder is the factory type that creates
 * an injector for each activity instance.
 */
package nl.ah.togo.presentation.onboardingflow.welcome.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity;

public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
  interface Builder extends AndroidInjector.Factory<WelcomeActivity> {
  }
}
