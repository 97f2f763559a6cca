/*
 * Analytics hooks for showing the unblock screen and confirming it.
 */
package nl.ah.togo.presentation.unblock

interface UnblockCardAnalytics {

    fun trackScreen()

    fun trackConfirm()
}
