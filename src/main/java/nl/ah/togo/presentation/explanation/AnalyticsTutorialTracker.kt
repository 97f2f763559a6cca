/*
 * Turns each tutorial page view into one screen-tracking call on the injected Tracker. trackPage
 * picks one of two screen-name sets by the paged flag. Each private method then maps the four
 * TapMode values to a fixed screen name, so every mode and flag pair gives exactly one name.
 */
package nl.ah.togo.presentation.explanation

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.domain.explanation2.TapMode

class AnalyticsTutorialTracker(private val analytics: Tracker) : TutorialTracker {

    override fun trackPage(tapMode: TapMode, paged: Boolean) {
        when (paged) {
            // A paged tutorial is the one opened from the help screen, so these names carry the
            // need-help prefix.
            true -> trackHelpTrackerTutorialPage(tapMode)
            false -> trackTutorialPage(tapMode)
        }
    }

    private fun trackTutorialPage(tapMode: TapMode) {
        when (tapMode) {
            TapMode.TAPPING -> analytics.trackScreen("tutorial-how-does-it-work")
            TapMode.UNTAPPING -> analytics.trackScreen("tutorial-untap")
            TapMode.CHECKING -> analytics.trackScreen("tutorial-transaction")
            TapMode.NFC -> analytics.trackScreen("tutorial-nfc")
        }
    }

    private fun trackHelpTrackerTutorialPage(tapMode: TapMode) {
        when (tapMode) {
            TapMode.TAPPING -> analytics.trackScreen("need-help-tutorial-how-does-it-work")
            TapMode.UNTAPPING -> analytics.trackScreen("need-help-tutorial-untap")
            TapMode.CHECKING -> analytics.trackScreen("need-help-tutorial-transaction")
            TapMode.NFC -> analytics.trackScreen("need-help-tutorial-nfc")
        }
    }
}
