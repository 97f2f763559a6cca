/*
 * Screen contract driven by the history presenter. getTransactions returns the last sections
 * passed to showTransactions, and null means nothing has been shown yet, which makes start load.
 */
package nl.ah.togo.presentation.transactionhistory

import nl.ah.togo.presentation.history.model.TransactionSection

interface TransactionHistoryView {
    fun showEmptyState()
    fun getTransactions(): List<TransactionSection>?
    fun hideLoading()
    fun showLoading()
    fun showServerError()
    fun hideError()
    fun showUnknownError()
    fun showConnectionError()
    fun hideEmptyState()
    fun showTransactions(transactions: List<TransactionSection>?)
}
