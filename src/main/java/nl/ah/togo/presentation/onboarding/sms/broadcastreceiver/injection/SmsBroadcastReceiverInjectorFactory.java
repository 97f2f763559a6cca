package nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.injection;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.SmsBroadcastReceiver;

/**
 * Declares a Dagger AndroidInjector for SmsBroadcastReceiver, with a nested factory type that
 * creates one injector per receiver instance.
 */
public interface SmsBroadcastReceiverInjectorFactory extends AndroidInjector<SmsBroadcastReceiver> {

	interface Builder extends AndroidInjector.Factory<SmsBroadcastReceiver> {
	}
}
