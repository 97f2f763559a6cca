/*
 * Hands the scan result back to the caller: either the scanned card number or a cancellation.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

interface CardScanResultView {
    fun returnCardNumber(cardNumber: String)
    fun cancelScan()
}
