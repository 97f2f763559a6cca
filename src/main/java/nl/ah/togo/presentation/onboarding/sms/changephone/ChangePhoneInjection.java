/*
 * Assigns presenter and tracker directly into non-private ChangePhoneActivity fields; each method
 * writes one field independently.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone;

public final class ChangePhoneInjection {

	public static void injectChangePhonePresenter(ChangePhoneActivity instance, ChangePhonePresenter changePhonePresenter) {
		instance.presenter = changePhonePresenter;
	}

	/**
	 * Stores the ChangePhoneTracker in the tracker field.
	 */
	public static void injectChangePhoneViewModel(ChangePhoneActivity instance, ChangePhoneTracker tracker) {
		instance.tracker = tracker;
	}
}
