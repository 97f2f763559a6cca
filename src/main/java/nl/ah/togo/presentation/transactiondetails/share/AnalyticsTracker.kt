package nl.ah.togo.presentation.transactiondetails.share

/**
 * Interface that takes care of tracking events.
 */
interface AnalyticsTracker {
    /**
     * Called on every load, even when there is no transaction to show.
     */
    fun trackScreenView()
    fun trackExport()
}
