/*
 * Two static setters for EditAccountNameFragment store a NameGenderPresenter in presenter and a
 * ProfileNavigationCallbacks in profileScreenCallbacks, each by plain assignment without null
 * checks.
 */
package nl.ah.togo.presentation.accountname.view;

import nl.ah.togo.presentation.accountname.NameGenderPresenter;
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks;

public final class FormInjector {
  public static void injectNavigator(EditAccountNameFragment instance, NameGenderPresenter navigator) {

    instance.presenter = navigator;
  }

  public static void injectViewModelFactory(EditAccountNameFragment instance, ProfileNavigationCallbacks viewModelFactory) {

    instance.profileScreenCallbacks = viewModelFactory;
  }
}
