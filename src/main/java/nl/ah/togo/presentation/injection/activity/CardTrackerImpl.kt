/*
 * Maps each card-step tracking call to a fixed screen name or event on the shared analytics
 * tracker. Events pass a readable name and a hyphenated key, and the camera permission event also
 * adds a label.
 */
package nl.ah.togo.presentation.injection.activity

import nl.ah.togo.analytics.Tracker

class CardTrackerImpl(private val analytics: Tracker) : CardTracker {

    override fun trackActivateCardScreen() {
        analytics.trackScreen("activate-your-TTG-card-screen")
    }

    override fun trackNoCardGoto() {
        analytics.trackEvent("Goto no TTG card yet", "goto-no-TTG-card-yet")
    }

    override fun trackManualEntry() {
        analytics.trackEvent("Manualy enter TTG cardnumber", "manualy-enter-TTG-cardnumber")
    }

    override fun trackScanCard() {
        analytics.trackEvent("Scan TTG cardnumber", "scan-TTG-card-number")
    }

    override fun trackCameraPermission(granted: Boolean) {
        // The label tells a grant from a denial on one shared event.
        val label = if (granted) "CameraPermissionAccepted" else "CameraPermissionDenied"
        analytics.trackEvent("Camera permission notification", "camera-permission-notification", label)
    }

}
