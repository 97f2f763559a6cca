/*
 * Supplies transactions to TransactionRepository as one Single list.
 */
package nl.ah.togo.transaction.source

import io.reactivex.Single
import nl.ah.togo.transaction.model.Transaction

interface TransactionSource {

    fun fetchTransactions(): Single<List<Transaction>>
}
