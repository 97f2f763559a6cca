/*
 * Actions the details screen triggers: loading its content and sharing.
 */
package nl.ah.togo.presentation.transactiondetails.share

interface TransactionDetailsCallbacks {
    fun load()
    fun share()
}
