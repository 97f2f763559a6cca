/*
 * Lists what the presenter can ask the home screen to show, hide or toggle. The presenter drives
 * it from click handlers and from stream results delivered on the main thread.
 */
package nl.ah.togo.presentation.home

import nl.ah.togo.cart.model.ShoppingCartMessage
import nl.ah.togo.presentation.history.model.TransactionViewModel

interface HomeView {
    fun showDate(string: String)

    fun showBarcode()
    fun hideBarcode()
    fun refresh()
    fun showSetupPrompt()
    fun showFeatureDisabled()
    fun showFeatureEnabled()
    fun showInactiveState()
    fun setBarcodeEnabled(enabled: Boolean)
    fun setCardEnabled(enabled: Boolean)
    fun showTransaction(transaction: TransactionViewModel)
    /**
     * The presenter passes the cart's minItems as start and the summed product quantities as end.
     */
    fun showTransactionCount(start: Int, end: Int)
    /**
     * The presenter calls this only with a non-null, relevant message.
     */
    fun showWarning(message: ShoppingCartMessage?)
    fun showNoTransactions()
    fun showFirstName(firstName: String)
}
