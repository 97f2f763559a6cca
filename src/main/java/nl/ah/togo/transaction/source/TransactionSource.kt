package nl.ah.togo.transaction.source

import d.a.q
import nl.ah.togo.transaction.model.Transaction

interface TransactionSource {

    /**
     * Supplies raw transactions that TransactionRepository filters, sorts and relabels before use.
     */
    fun fetchTransactions(): q<List<Transaction>>
}
