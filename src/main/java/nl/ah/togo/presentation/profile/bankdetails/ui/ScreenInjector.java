/*
 * Three static setters for BankDetailsFragment store a BankDetailsPresenter in presenter, a
 * ProfileNavigationCallbacks in profileScreenCallbacks and an IbanTracker in tracker. Each is a
 * plain assignment with no null check, so the calls can come in any order.
 */
package nl.ah.togo.presentation.profile.bankdetails.ui;

import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks;
import nl.ah.togo.presentation.profile.bankdetails.BankDetailsPresenter;
import nl.ah.togo.presentation.profile.bankdetails.IbanTracker;

public final class ScreenInjector {
  public static void injectHelper(BankDetailsFragment instance, BankDetailsPresenter helper) {

    instance.presenter = helper;
  }

  public static void injectViewModelFactory(BankDetailsFragment instance, ProfileNavigationCallbacks viewModelFactory) {

    instance.profileScreenCallbacks = viewModelFactory;
  }

  public static void injectNavigator(BankDetailsFragment instance, IbanTracker navigator) {

    instance.tracker = navigator;
  }
}
