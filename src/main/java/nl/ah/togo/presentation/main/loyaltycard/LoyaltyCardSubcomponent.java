/*
 * Dagger Android injector for LoyaltyCardFragment, with a nested Builder serving as its factory.
 */
package nl.ah.togo.presentation.main.loyaltycard;

import dagger.android.AndroidInjector;

public interface LoyaltyCardSubcomponent extends AndroidInjector<LoyaltyCardFragment> {
  interface Builder extends AndroidInjector.Factory<LoyaltyCardFragment> {}
}
