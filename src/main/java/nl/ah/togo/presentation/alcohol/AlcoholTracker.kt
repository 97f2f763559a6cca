/*
 * Sends the alcohol overlay's screen view and okay-button click to the analytics Tracker.
 */
package nl.ah.togo.presentation.alcohol

import nl.ah.togo.analytics.Tracker

class AlcoholTracker(private val analytics: Tracker) {

    fun trackOkayClicked() {
        analytics.trackEvent("Alcohol Overlay Okay", "alcohol-overlay-okay")
    }

    fun trackScreenView() {
        analytics.trackScreen("alcohol-overlay-screen")
    }
}
