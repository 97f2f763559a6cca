/*
 * Writes presenter and tracker directly into OnboardingExplanationActivity; both fields must stay
 * non-private, and each method touches one field.
 */
package nl.ah.togo.presentation.onboarding.explanation;

public final class OnboardingExplanationInjection {

	public static void injectExplanationPresenter(OnboardingExplanationActivity instance, ExplanationPresenter presenter) {
		instance.presenter = presenter;
	}

	/**
	 * Fills the tracker field, not a view model.
	 */
	public static void injectExplanationViewModel(OnboardingExplanationActivity instance, ExplanationTracker tracker) {
		instance.tracker = tracker;
	}
}
