/*
 * Declares a Dagger AndroidInjector for NfcEmulationService, with a nested factory type that
 * creates one injector per service instance.
 */
package nl.ah.togo.presentation.nfc.injection;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.nfc.NfcEmulationService;

public interface NfcEmulationServiceInjectorFactory extends AndroidInjector<NfcEmulationService> {

	interface Builder extends AndroidInjector.Factory<NfcEmulationService> {
	}
}
