/*
 * Assigns dependencies directly into two non-private ManualCardFragment fields; each method writes
 * exactly one field, so the two calls can run in either order.
 */
package nl.ah.togo.presentation.onboarding.card.manual.view;

import nl.ah.togo.presentation.onboarding.activity.manual.CardEntryTracker;
import nl.ah.togo.presentation.onboarding.activity.manual.CardRegistrationPresenter;

public final class CardManualViewInjection {

	public static void injectCardManualPresenter(ManualCardFragment instance, CardRegistrationPresenter presenter) {
		instance.presenter = presenter;
	}

	/**
	 * Writes the tracker field, not presenter, with the given CardEntryTracker.
	 */
	public static void injectCardManualViewModel(ManualCardFragment instance, CardEntryTracker cardTracker) {
		instance.tracker = cardTracker;
	}
}
