/*
 * Declares a Dagger Android injector for CartFragment, with a nested Builder as its factory.
 */
package nl.ah.togo.presentation.basket.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.cart.view.CartFragment;

public interface CartSubcomponent extends AndroidInjector<CartFragment> {
  interface Builder extends AndroidInjector.Factory<CartFragment> {}
}
