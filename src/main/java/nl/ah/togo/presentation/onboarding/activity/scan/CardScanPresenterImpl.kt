/*
 * Routes scan screen events to the scanner view, the result navigator and analytics. A scanned
 * number first hides the scanner and then hands the number back to the caller. A cancel closes the
 * screen before the close event is logged.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

class CardScanPresenterImpl(private val view: CardScanView,
                            private val tracker: CardScanTracker,
                            private val resultView: CardScanResultView) : CardScanPresenter {

    override fun onStart() {
        view.showScanner()
    }

    override fun onCancel() {
        resultView.cancelScan()
        tracker.trackCloseScreen()
    }

    override fun onCardScanned(cardNumber: String) {
        view.hideScanner()
        resultView.returnCardNumber(cardNumber)
    }

    override fun onPermissionDenied() {
        view.showPermissionError()
    }
}
