/*
 * Dagger Android injector for CardOnboardingFragment; the nested Builder is the factory type that
 * creates an injector for each fragment instance.
 */
package nl.ah.togo.presentation.onboardingflow.activity.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.injection.activity.CardOnboardingFragment;

public interface ActivitySubcomponent extends AndroidInjector<CardOnboardingFragment> {
    interface Builder extends AndroidInjector.Factory<CardOnboardingFragment> {

    }
}
