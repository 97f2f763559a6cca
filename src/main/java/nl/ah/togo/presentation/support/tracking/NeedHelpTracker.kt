/*
 * Sends support analytics under the need-help names: a screen view plus cancel, FAQ-website and
 * how-it-works events. Each event is passed to trackEvent as a readable label followed by a
 * matching kebab-case key.
 */
package nl.ah.togo.presentation.support.tracking

import nl.ah.togo.base.analytics.AnalyticsTracker
import nl.ah.togo.presentation.support.SupportTracker

class NeedHelpTracker(private val analytics: AnalyticsTracker) : SupportTracker {

	override fun trackScreenViewed() {
		analytics.trackScreen("need-help-screen")
	}

	override fun trackCancelled() {
		analytics.trackEvent("Cancel need help", "cancel-need-help")
	}

	override fun trackFaqWebsiteTapped() {
		analytics.trackEvent("FAQ profile faq website", "faq-profile-faq-website")
	}

	override fun trackHowItWorksTapped() {
		analytics.trackEvent("FAQ profile how does it work", "faq-profile-how-does-it-work")
	}

}
