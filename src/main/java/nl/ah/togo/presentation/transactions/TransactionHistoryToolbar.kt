/*
 * Switches the close button between back and close modes.
 */
package nl.ah.togo.presentation.transactions

interface TransactionHistoryToolbar {

    fun showBackIcon()
    fun showCloseIcon()

}
