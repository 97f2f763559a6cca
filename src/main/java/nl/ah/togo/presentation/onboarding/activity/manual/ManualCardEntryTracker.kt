/*
 * Sends manual card entry analytics through Tracker: one screen view and one check event.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

import nl.ah.togo.analytics.Tracker

class ManualCardEntryTracker(private val analytics: Tracker) : CardEntryTracker {
    override fun trackManualEntryScreen() {
        analytics.trackScreen(screen = "manualy-enter-TTG-card-screen")
    }

    /**
     * The presenter fires this at the start of every registerCard call, before the request runs,
     * so checks that later fail are counted too.
     */
    override fun trackManualEntryCheck() {
        analytics.trackEvent(
                category = "Check manualy entered TTG card",
                action = "check-manually-entered-TTG-card"
        )
    }
}
