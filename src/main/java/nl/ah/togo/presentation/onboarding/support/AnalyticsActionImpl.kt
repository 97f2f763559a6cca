/*
 * Reports the screen view to Tracker under one fixed screen-name string.
 */
package nl.ah.togo.presentation.onboarding.support

import nl.ah.togo.analytics.Tracker

class AnalyticsActionImpl(private val tracker: Tracker): AnalyticsAction {

    override fun trackNoCardScreen() {
        tracker.trackScreen("no-TTG-card-yet-screen")
    }
}
