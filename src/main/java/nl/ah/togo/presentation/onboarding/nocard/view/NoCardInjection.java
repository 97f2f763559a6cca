/*
 * Assigns dependencies directly into two non-private NoCardActivity fields; the field types are
 * SupportNavigation and AnalyticsAction rather than a presenter and tracker class.
 */
package nl.ah.togo.presentation.onboarding.nocard.view;

import nl.ah.togo.presentation.onboarding.support.AnalyticsAction;
import nl.ah.togo.presentation.onboarding.support.SupportNavigation;

public final class NoCardInjection {

	public static void injectNoCardPresenter(NoCardActivity instance, SupportNavigation supportNavigation) {
		instance.presenter = supportNavigation;
	}

	/**
	 * Puts the AnalyticsAction into the tracker field.
	 */
	public static void injectNoCardViewModel(NoCardActivity instance, AnalyticsAction analyticsAction) {
		instance.tracker = analyticsAction;
	}
}
