package nl.ah.togo.presentation.transactiondetails.share

/**
 * Shares the current transaction.
 */
interface ShareAction {
    /**
     * Implementations handle failure themselves. Callers get no result.
     */
    fun share()
}
