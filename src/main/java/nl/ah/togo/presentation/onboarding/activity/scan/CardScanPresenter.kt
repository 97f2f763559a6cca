/*
 * Events from the card scan screen: start, cancel, a scanned card number and denied permission.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

interface CardScanPresenter {
    fun onStart()
    fun onCancel()
    fun onCardScanned(cardNumber: String)
    fun onPermissionDenied()
}
