/*
 * Analytics hooks for showing the confirmation screen and for checking the card.
 */
package nl.ah.togo.presentation.cardregistration

interface CardScanTracker {

    fun trackScannedCard()

    fun trackCheckScannedCard()
}
