/*
 * Records the splash screen in analytics as a screen view named "splash".
 */
package nl.ah.togo.presentation.splash

import nl.ah.togo.analytics.Tracker

class SplashTrackerImpl(
    private val analytics: Tracker
) : SplashTracker {

    override fun trackSplashShown() {
        analytics.trackScreen("splash")
    }
}
