/*
 * Four static setters fill the fields of an UpdateUserInfoFormFragment: a ProfileCheckView goes
 * into addressPresenter, a ProgressView into presenter, a FormView into tracker and a
 * ProfileCheckTracker into updateUserInfoPresenter. The setters are independent, so their order
 * does not matter, and none of them checks for null.
 */
package nl.ah.togo.presentation.onboarding.form;

import nl.ah.togo.presentation.onboarding.profile.ProfileCheckTracker;
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckView;
import nl.ah.togo.presentation.userinfoform.FormView;
import nl.ah.togo.presentation.userinfoform.ProgressView;

public final class UserInfoFormInjector {
  public static void injectHelper(UpdateUserInfoFormFragment instance, ProfileCheckView helper) {

    instance.addressPresenter = helper;
  }

  public static void injectNavigator(UpdateUserInfoFormFragment instance, ProgressView navigator) {

    instance.presenter = navigator;
  }

  public static void injectPresenter(UpdateUserInfoFormFragment instance, FormView presenter) {

    instance.tracker = presenter;
  }

  public static void injectFactory(UpdateUserInfoFormFragment instance, ProfileCheckTracker factory) {

    instance.updateUserInfoPresenter = factory;
  }
}
