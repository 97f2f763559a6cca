/*
 * Dagger Android injector for ScanningActivity; the nested Builder is the factory type that
 * creates an injector for each activity instance.
 */
package nl.ah.togo.presentation.onboardingflow.activity.scanning.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.card.scanning.view.ScanningActivity;

public interface ScanningActivitySubcomponent extends AndroidInjector<ScanningActivity> {
    interface Builder extends AndroidInjector.Factory<ScanningActivity> {

    }
}
