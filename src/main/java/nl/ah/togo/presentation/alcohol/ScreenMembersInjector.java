/*
 * Static setters that assign a CardNumberPresenter and an AlcoholTracker directly into fields of
 * an AlcoholWarningFragment instance, one field per method.
 */
package nl.ah.togo.presentation.alcohol;

import nl.ah.togo.presentation.cardnumber.CardNumberPresenter;

public final class ScreenMembersInjector {
  public static void setSessionViewModel(AlcoholWarningFragment instance,
      CardNumberPresenter cardNumberPresenter) {
    instance.cardNumberPresenter = cardNumberPresenter;
  }

  public static void setScreenPresenter(AlcoholWarningFragment instance,
      AlcoholTracker tracker) {
    instance.tracker = tracker;
  }
}
