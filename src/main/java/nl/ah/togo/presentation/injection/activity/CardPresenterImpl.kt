/*
 * Turns card-step events into tracking calls and navigation, and checks with the permission view
 * before opening the scanner. Each click is tracked before the action it triggers.
 */
package nl.ah.togo.presentation.injection.activity

class CardPresenterImpl(
        private val permissionView: CardPermissionView,
        private val tracker: CardTracker,
        private val navigator: CardNavigator) : CardPresenter {

    override fun onScanClicked() {
        tracker.trackScanCard()

        // With permission the scanner opens at once; without it the view asks, and the answer
        // comes back through onPermissionResult or onPermissionDenied.
        when (permissionView.hasCameraPermission()) {
            true -> navigator.openScanner()
            false -> permissionView.requestPermission()
        }

    }

    override fun onSettingsClicked() {
        navigator.openAppSettings()
    }

    override fun onNoCardClicked() {
        tracker.trackNoCardGoto()
        navigator.openNoCardScreen()
    }

    override fun onPermissionDenied() {
        permissionView.showPermissionDeniedDialog()
    }

    override fun onManualEntryClicked() {
        tracker.trackManualEntry()
        navigator.openManualEntry()
    }

    override fun onPermissionResult(granted: Boolean) {
        tracker.trackCameraPermission(granted)
        // A denial opens nothing here; the user stays on the card step.
        if (granted) {
            navigator.openScanner()
        }
    }

}
