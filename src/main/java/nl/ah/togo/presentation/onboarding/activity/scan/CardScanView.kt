/*
 * Controls for showing and hiding the scanner, plus the message shown when permission is denied.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

interface CardScanView {
    fun showScanner()
    fun hideScanner()
    fun showPermissionError()
}
