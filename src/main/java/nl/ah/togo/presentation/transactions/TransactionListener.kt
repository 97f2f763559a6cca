/*
 * Callback for a tap on a transaction row.
 */
package nl.ah.togo.presentation.transactions

import nl.ah.togo.presentation.history.model.TransactionViewModel

interface TransactionListener {

    fun onTransactionClicked(transaction: TransactionViewModel)

}
