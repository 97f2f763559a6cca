/*
 * Contract for loading and reloading a card number for display.
 */
package nl.ah.togo.presentation.cardnumber

interface CardNumberPresenter {

    fun start()

    fun stop()

    fun refresh()
}
