/*
 * Analytics hooks for the card status screen and its block actions.
 */
package nl.ah.togo.presentation.profile.card

interface CardStatusTracker {

    fun trackScreen()

    fun trackBlock()

    fun trackUnblock()

    fun trackBlockConfirmation()
}
