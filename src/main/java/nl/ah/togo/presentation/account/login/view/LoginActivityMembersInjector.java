/*
 * Static setters that put a LoginPresenter and a LoginTracker into the matching fields of a
 * LoginActivity, with no checks on the values.
 */
package nl.ah.togo.presentation.account.login.view;

import nl.ah.togo.presentation.login.account.LoginPresenter;
import nl.ah.togo.presentation.login.account.LoginTracker;

public final class LoginActivityMembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the tracker field.
   */
  public static void injectNavigator(LoginActivity instance, LoginTracker tracker) {
    instance.tracker = tracker;
  }
}
