/*
 * Dagger Android injector for OnboardingActivity; the nested Builder is the factory type that
 * creates an injector for each activity instance.
 */
package nl.ah.togo.presentation.onboardingflow.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.view.OnboardingActivity;

public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    interface Builder extends AndroidInjector.Factory<OnboardingActivity> {
    }
}
