/*
 * Declares a Dagger AndroidInjector for ChangePhoneActivity, with a nested factory type that
 * creates one injector per activity.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone.injection;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneActivity;

public interface ChangePhoneInjectorFactory extends AndroidInjector<ChangePhoneActivity> {

	interface Builder extends AndroidInjector.Factory<ChangePhoneActivity> {
	}
}
