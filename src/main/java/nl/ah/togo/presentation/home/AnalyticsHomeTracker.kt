/*
 * Maps home-screen interactions onto analytics calls. Each button reports a named event, and
 * hiding the bottom sheet reports a screen view.
 */
package nl.ah.togo.presentation.home

import nl.ah.togo.analytics.Tracker

class AnalyticsHomeTracker(private val analytics: Tracker): HomeTracker {

    /**
     * Records a screen view rather than an event, so the home screen counts as seen once the
     * bottom sheet closes.
     */
    override fun onBottomSheetHidden() {
        analytics.trackScreen("home-screen")
    }

    override fun trackTapOnCard() {
        // Each event passes a readable label and a lowercase, hyphenated key for the same action.
        analytics.trackEvent("Tap on Card", "tap-on-card")
    }

    override fun trackFaqHome() {
        analytics.trackEvent("FAQ Home", "faq-home")
    }

    override fun trackBasket() {
        analytics.trackEvent("Basket", "basket")
    }

    override fun trackOrderHistory() {
        analytics.trackEvent("Order history", "order-history")
    }

    override fun trackProfile() {
        analytics.trackEvent("Profile", "profile")
    }

    override fun trackBarcode() {
        analytics.trackEvent("Barcode", "barcode")
    }

    override fun trackTapToGo() {
        analytics.trackEvent("Tap to go", "tap-to-go")
    }

}
