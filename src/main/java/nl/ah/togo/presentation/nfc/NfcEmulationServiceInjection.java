/*
 * Writes the service's emulationPresenter field directly, so that field must stay non-private.
 */
package nl.ah.togo.presentation.nfc;

public final class NfcEmulationServiceInjection {

	public static void injectNfcEmulationService(NfcEmulationService instance, EmulationPresenter emulationPresenter) {
		instance.emulationPresenter = emulationPresenter;
	}
}
