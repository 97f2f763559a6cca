/*
 * Declares a Dagger AndroidInjector for OnboardingExplanationActivity, plus a nested per-instance
 * factory type.
 */
package nl.ah.togo.presentation.onboarding.explanation;

import dagger.android.AndroidInjector;

public interface OnboardingExplanationInjectorFactory extends AndroidInjector<OnboardingExplanationActivity> {

	interface Builder extends AndroidInjector.Factory<OnboardingExplanationActivity> {
	}
}
