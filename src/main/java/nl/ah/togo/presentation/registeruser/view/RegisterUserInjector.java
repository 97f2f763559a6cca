/*
 * Two static setters for RegisterUserActivity store a ProgressView in formPresenter and a
 * RegisterUserPresenter in presenter, each by plain assignment without null checks.
 */
package nl.ah.togo.presentation.registeruser.view;

import nl.ah.togo.presentation.registeruserform.RegisterUserPresenter;
import nl.ah.togo.presentation.userinfoform.ProgressView;

public final class RegisterUserInjector {
  public static void injectNavigator(RegisterUserActivity instance, ProgressView navigator) {

    instance.formPresenter = navigator;
  }

  public static void injectViewModelFactory(RegisterUserActivity instance, RegisterUserPresenter viewModelFactory) {

    instance.presenter = viewModelFactory;
  }
}
