/*
 * Declares a Dagger AndroidInjector for SmsVerificationFragment, with a nested factory type that
 * creates one injector per fragment instance.
 */
package nl.ah.togo.presentation.onboarding.sms.verification.injection;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationFragment;

public interface SmsVerificationInjectorFactory extends AndroidInjector<SmsVerificationFragment> {

	interface Builder extends AndroidInjector.Factory<SmsVerificationFragment> {
	}
}
