/*
 * Turns raw transactions from a TransactionSource into a display list: it drops UNKNOWN-status and
 * product-less entries, orders them newest first, then marks zero-total ones FREE.
 */
package nl.ah.togo.transaction.repository

import io.reactivex.Single
import nl.ah.togo.transaction.model.Transaction
import nl.ah.togo.transaction.model.TransactionStatus
import nl.ah.togo.transaction.source.TransactionSource

class TransactionRepository(private val transactionSource: TransactionSource) {

    // A transaction without a total price is shown as free
    private fun mapStatus(transaction: Transaction): Transaction {

        return when {
            transaction.totalPrice == 0 -> transaction.copy(transactionStatus = TransactionStatus.FREE)
            else -> transaction
        }
    }

    fun observeFreeTransactions(): Single<List<Transaction>> {
        // Filtering runs before mapStatus, so an UNKNOWN transaction with a zero total is dropped
        // rather than made FREE; transactions with a null dateTime sort last.
        return transactionSource.fetchTransactions()
                .map { it.filter { transaction -> transaction.transactionStatus != TransactionStatus.UNKNOWN } }
                .map { it.filter { transaction -> transaction.products.isNotEmpty() } }
                .map { it.sortedByDescending { transaction -> transaction.dateTime } }
                .map { it.map { mapStatus(it) } }
    }
}
