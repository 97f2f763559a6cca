/*
 * Writes an SmsRepository directly into the receiver's remoteSmsVerificationHandler field, which
 * must stay non-private.
 */
package nl.ah.togo.presentation.onboarding.sms.broadcastreceiver;

import nl.ah.togo.di.onboarding.sms.network.SmsRepository;

public final class SmsBroadcastReceiverInjection {

	public static void injectSmsReceiverHelper(SmsBroadcastReceiver instance, SmsRepository smsRepository) {
		instance.remoteSmsVerificationHandler = smsRepository;
	}
}
