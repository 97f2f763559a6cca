/*
 * Assigns a CardConfirmationPresenter to a CardConfirmationFragment's presenter field, with no
 * null check.
 */
package nl.ah.togo.presentation.cardregistration.view;

import nl.ah.togo.presentation.cardregistration.CardConfirmationPresenter;

public final class ViewInjector {
  public static void injectPresenter(CardConfirmationFragment instance, CardConfirmationPresenter presenter) {

    instance.presenter = presenter;
  }
}
