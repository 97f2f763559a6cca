/*
 * Sends both scan tracking calls to the analytics tracker, one as a screen view and one as a
 * labelled event.
 */
package nl.ah.togo.presentation.cardregistration

import nl.ah.togo.analytics.Tracker

class CardScanTrackerImpl(private val analytics: Tracker) : CardScanTracker {

    override fun trackScannedCard() {
        analytics.trackScreen("Scanned-TTG-card-screen")
    }

    override fun trackCheckScannedCard() {
        analytics.trackEvent("Check scanned TTG card", "check-scanned-TTG-card-screen")
    }
}
