/*
 * Contract the card confirmation screen uses to pass lifecycle and button events to its presenter.
 */
package nl.ah.togo.presentation.cardregistration

interface CardConfirmationPresenter {

    fun start()

    fun stop()

    fun onConfirmClicked()

    fun onScanClicked()

    fun onCancelClicked()

}
