/*
 * Actions the transaction-history screen asks of its presenter: loading, going back, and opening a
 * given transaction.
 */
package nl.ah.togo.presentation.transactions

import nl.ah.togo.presentation.history.model.TransactionViewModel

interface TransactionHistoryPresenter {

    fun loadTransactions()
    fun goBack()
    fun openTransaction(transaction: TransactionViewModel?)
}
