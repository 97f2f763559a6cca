/*
 * Assigns presenter and tracker directly into non-private SmsVerificationFragment fields; the
 * methods are independent, each writing a single field.
 */
package nl.ah.togo.presentation.onboarding.sms.verification;

public final class SmsVerificationInjection {

	public static void injectSmsVerificationPresenter(SmsVerificationFragment instance, SmsVerificationPresenter smsVerificationPresenter) {
		instance.presenter = smsVerificationPresenter;
	}

	/**
	 * Writes the SmsTracker into the tracker field.
	 */
	public static void injectSmsVerificationViewModel(SmsVerificationFragment instance, SmsTracker smsTracker) {
		instance.tracker = smsTracker;
	}
}
