/*
 * Static setters that write a CartPresenter into a CartFragment's cartPresenter field and a
 * BasketEventListener into its tracker field.
 */
package nl.ah.togo.presentation.cart.view;

import nl.ah.togo.presentation.basket.BasketEventListener;
import nl.ah.togo.presentation.basket.CartPresenter;

public final class CartViewMembersInjector {
  public static void setPresenter(CartFragment instance, CartPresenter presenter) {
    instance.cartPresenter = presenter;
  }

  public static void setController(CartFragment instance, BasketEventListener controller) {
    instance.tracker = controller;
  }
}
