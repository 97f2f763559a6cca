/*
 * Declares a Dagger Android injector for LoginActivity, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package nl.ah.togo.presentation.auth.login.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.account.login.view.LoginActivity;

public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {
  interface Builder extends AndroidInjector.Factory<LoginActivity> {}
}
