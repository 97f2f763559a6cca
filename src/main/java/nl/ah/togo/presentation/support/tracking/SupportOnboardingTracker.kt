/*
 * Sends analytics for the how-can-we-help overlay. Its screen view and cancellation are recorded,
 * while FAQ and how-it-works taps are left empty here, so the presenter's calls to them send
 * nothing.
 */
package nl.ah.togo.presentation.support.tracking

import nl.ah.togo.base.analytics.AnalyticsTracker
import nl.ah.togo.presentation.support.SupportTracker

class SupportOnboardingTracker(private val analytics: AnalyticsTracker) : SupportTracker {

	override fun trackScreenViewed() {
		analytics.trackScreen("how-can-we-help-overlay")
	}

	override fun trackCancelled() {
		analytics.trackEvent("Cancel how can we help overlay", "cancel-how-can-we-help-overlay")
	}

	// Not tracked on the overlay
	override fun trackFaqWebsiteTapped() {
	}

	// Not tracked on the overlay
	override fun trackHowItWorksTapped() {
	}

}
