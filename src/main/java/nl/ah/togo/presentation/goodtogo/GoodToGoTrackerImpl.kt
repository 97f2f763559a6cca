/*
 * Reports the onboarding good-to-go screen to analytics under one fixed name.
 */
package nl.ah.togo.presentation.goodtogo

import nl.ah.togo.analytics.Tracker

class GoodToGoTrackerImpl(private val analytics: Tracker) : GoodToGoTracker {
    override fun trackScreen() {
        analytics.trackScreen("TTG-onboarding-good-to-go-screen")
    }
}
