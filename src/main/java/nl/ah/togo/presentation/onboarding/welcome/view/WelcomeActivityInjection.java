/*
 * Assigns presenter and tracker directly into non-private WelcomeActivity fields; each method
 * writes only its own field.
 */
package nl.ah.togo.presentation.onboarding.welcome.view;

import nl.ah.togo.presentation.welcome.AnalyticsWelcomeTracker;
import nl.ah.togo.presentation.welcome.WelcomePresenter;

public final class WelcomeActivityInjection {

	public static void injectWelcomePresenter(WelcomeActivity instance, WelcomePresenter welcomePresenter) {
		instance.presenter = welcomePresenter;
	}

	/**
	 * Stores the AnalyticsWelcomeTracker in the tracker field.
	 */
	public static void injectWelcomeViewModel(WelcomeActivity instance, AnalyticsWelcomeTracker analyticsWelcomeTracker) {
		instance.tracker = analyticsWelcomeTracker;
	}
}
