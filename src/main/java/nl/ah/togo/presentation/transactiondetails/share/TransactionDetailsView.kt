/*
 * View contract for the details presenter; a null getTransaction result skips rendering.
 */
package nl.ah.togo.presentation.transactiondetails.share

import nl.ah.togo.presentation.history.model.TransactionViewModel

interface TransactionDetailsView {
    fun showTransaction(transaction: TransactionViewModel)
    fun getTransaction(): TransactionViewModel?
}
