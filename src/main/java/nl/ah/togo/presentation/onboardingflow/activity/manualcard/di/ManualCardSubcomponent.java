/*
 * Dagger Android injector for ManualCardFragment; the nested Builder is the factory type that
 * creates an injector for each fragment instance.
 */
package nl.ah.togo.presentation.onboardingflow.activity.manualcard.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.card.manual.view.ManualCardFragment;

public interface ManualCardSubcomponent extends AndroidInjector<ManualCardFragment> {
    interface Builder extends AndroidInjector.Factory<ManualCardFragment> {

    }
}
