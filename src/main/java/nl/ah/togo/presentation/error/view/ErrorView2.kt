/*
 * View contract for three error kinds; showRetry defaults to doing nothing.
 */
package nl.ah.togo.presentation.error.view

interface ErrorView2 {
    fun showGenericError()
    fun showServerError()
    fun showConnectivityError()
    fun showRetry() {}
}
