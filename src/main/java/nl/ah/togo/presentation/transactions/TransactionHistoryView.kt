package nl.ah.togo.presentation.transactions

import nl.ah.togo.presentation.history.model.TransactionViewModel

/**
 * Contract the presenter uses to switch the screen between the list and a single transaction.
 */
interface TransactionHistoryView {

    /**
     * Shows [TransactionDetailsFragment] for the given [transaction].
     */
    fun showTransactionDetails(transaction: TransactionViewModel)

    /**
     * Shows the list of transactions.
     */
    fun showTransactionList()

}
