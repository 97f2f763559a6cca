/*
 * Dagger Android injector for CardConfirmationFragment; the nested Builder is the factory type
 * that creates an injector bound to each fragment instance.
 */
package nl.ah.togo.presentation.onboardingflow.activity.cardregistration.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.cardregistration.view.CardConfirmationFragment;

public interface CardConfirmationSubcomponent extends AndroidInjector<CardConfirmationFragment> {
    interface Builder extends AndroidInjector.Factory<CardConfirmationFragment> {

    }
}
