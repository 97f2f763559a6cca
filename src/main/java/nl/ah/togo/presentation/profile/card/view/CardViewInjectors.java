/*
 * Static setters that each write one field of a CardDetailsFragment by plain assignment, with no
 * checks, so a null argument is stored as is. Which field a setter fills is shown by its body, not
 * its name, so read the body before wiring a new dependency.
 */
package nl.ah.togo.presentation.profile.card.view;

import nl.ah.togo.presentation.cardnumber.CardNumberPresenter;
import nl.ah.togo.presentation.nfc.settings.NfcDialogs;
import nl.ah.togo.presentation.nfc.settings.NfcPresenter;
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks;
import nl.ah.togo.presentation.profile.card.CardSection;
import nl.ah.togo.presentation.profile.card.CardStatusTracker;

public final class CardViewInjectors {
  public static void injectPresenter(CardDetailsFragment instance, CardNumberPresenter presenter) {
    instance.cardNumberPresenter = presenter;
  }

  public static void injectCardRouter(CardDetailsFragment instance,
      NfcDialogs cardRouter) {
    instance.nfcSettingsDialogHelper = cardRouter;
  }

  /**
   * The NfcPresenter goes into nfcSettingsPresenter, while NfcDialogs from the setter above goes
   * into nfcSettingsDialogHelper.
   */
  public static void injectCardNavigator(CardDetailsFragment instance,
      NfcPresenter cardNavigator) {
    instance.nfcSettingsPresenter = cardNavigator;
  }

  /**
   * The CardSection is what fills the field named presenter; the CardNumberPresenter goes into
   * cardNumberPresenter through injectPresenter.
   */
  public static void injectCardMapper(CardDetailsFragment instance, CardSection cardMapper) {
    instance.presenter = cardMapper;
  }

  public static void injectCardFormatter(CardDetailsFragment instance,
      ProfileNavigationCallbacks cardFormatter) {
    instance.profileScreenCallbacks = cardFormatter;
  }

  public static void injectCardListener(CardDetailsFragment instance,
      CardStatusTracker cardListener) {
    instance.tracker = cardListener;
  }
}
