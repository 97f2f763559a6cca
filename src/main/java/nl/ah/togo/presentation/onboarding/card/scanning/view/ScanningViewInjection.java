/*
 * Assigns dependencies directly into two non-private ScanningActivity fields; each method writes
 * one separate field, so call order between them does not matter.
 */
package nl.ah.togo.presentation.onboarding.card.scanning.view;

import nl.ah.togo.presentation.onboarding.activity.scan.CardScanPresenter;
import nl.ah.togo.presentation.onboarding.activity.scan.CardScanTracker;

public final class ScanningViewInjection {

	public static void injectScanningPresenter(ScanningActivity instance, CardScanPresenter presenter) {
		instance.presenter = presenter;
	}

	/**
	 * Stores the CardScanTracker in the tracker field, leaving presenter untouched.
	 */
	public static void injectScanningViewModel(ScanningActivity instance, CardScanTracker scanningTracker) {
		instance.tracker = scanningTracker;
	}
}
