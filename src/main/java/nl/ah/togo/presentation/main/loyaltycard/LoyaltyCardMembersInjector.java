/*
 * A single static setter that stores a CardNumberPresenter in a LoyaltyCardFragment's presenter
 * field.
 */
package nl.ah.togo.presentation.main.loyaltycard;

import nl.ah.togo.presentation.cardnumber.CardNumberPresenter;

public final class LoyaltyCardMembersInjector {
  public static void setSessionViewModel(LoyaltyCardFragment instance,
      CardNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
