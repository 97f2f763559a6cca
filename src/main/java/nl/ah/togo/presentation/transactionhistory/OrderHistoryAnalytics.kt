package nl.ah.togo.presentation.transactionhistory

/**
 * Simple interface that tracks various events on the transaction history page.
 */
interface OrderHistoryAnalytics {
    /**
     * Exactly one of empty, filled or error is tracked for each fetch result.
     */
    fun trackEmptyState()
    fun trackExport()
    fun trackFilled()
    fun trackError()
}
