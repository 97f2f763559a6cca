/*
 * Writes four dependencies directly into non-private OnboardingActivity fields, one field per
 * method, so the calls are independent of each other.
 */
package nl.ah.togo.presentation.onboarding.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import nl.ah.togo.presentation.onboarding.OnboardingPresenter;
import nl.ah.togo.presentation.onboarding.OnboardingTracker;

public final class OnboardingActivityInjection {

	/**
	 * Stores the OnboardingAnimator in the animator field.
	 */
	public static void injectOnboardingViewModel(OnboardingActivity instance, OnboardingAnimator onboardingAnimator) {
		instance.animator = onboardingAnimator;
	}

	/**
	 * Keeps the Fragment dispatching injector on the activity, so its fragments can be injected
	 * through it.
	 */
	public static void injectFragmentInjector(OnboardingActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
		instance.fragmentInjector = dispatchingAndroidInjector;
	}

	/**
	 * Writes the onboardingPresenter field with the given OnboardingPresenter.
	 */
	public static void injectOnboardingSecondaryPresenter(OnboardingActivity instance, OnboardingPresenter onboardingPresenter) {
		instance.onboardingPresenter = onboardingPresenter;
	}

	/**
	 * Writes the tracker field with the OnboardingTracker, not a presenter.
	 */
	public static void injectOnboardingPresenter(OnboardingActivity instance, OnboardingTracker tracker) {
		instance.tracker = tracker;
	}
}
