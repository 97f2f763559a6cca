/*
 * Contract for recording order-history actions: closing the history and opening order details.
 */
package nl.ah.togo.presentation.transactions

interface OrderHistoryTracker {

    fun trackCloseOrderHistory()
    fun trackOrderDetails()

}
