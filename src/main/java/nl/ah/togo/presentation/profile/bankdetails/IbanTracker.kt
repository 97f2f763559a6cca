/*
 * Abstraction for recording that the IBAN screen was shown.
 */
package nl.ah.togo.presentation.profile.bankdetails

interface IbanTracker {

    fun trackScreen()
}
