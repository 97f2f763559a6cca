/*
 * Lifecycle and user actions that the transaction history screen forwards to its presenter.
 */
package nl.ah.togo.presentation.transactionhistory

interface TransactionHistoryPresenter {
    fun start()
    fun stop()
    fun refresh()
    fun onExportClicked()
    fun onReload()
}
