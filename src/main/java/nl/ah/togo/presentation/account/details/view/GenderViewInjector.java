/*
 * Static setters that each assign one dependency to a field of an AccountDetailsFragment, so those
 * fields must be visible from this package.
 */
package nl.ah.togo.presentation.account.details.view;

import nl.ah.togo.presentation.account.details.AccountDetailsActions;
import nl.ah.togo.presentation.account.details.LogoutSessionHandler;
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks;

public final class GenderViewInjector {
  /**
   * Each setter is a plain assignment with no null check, and calling it again replaces the
   * earlier value.
   */
  public static void injectNavigator(AccountDetailsFragment instance, AccountDetailsActions navigator) {

    instance.presenter = navigator;
  }

  public static void injectViewModelFactory(AccountDetailsFragment instance, ProfileNavigationCallbacks viewModelFactory) {

    instance.profileScreenCallbacks = viewModelFactory;
  }

  public static void injectPresenter(AccountDetailsFragment instance, LogoutSessionHandler presenter) {

    instance.tracker = presenter;
  }
}
