/*
 * The presenter calls this when the Logout use case fails.
 */
package nl.ah.togo.presentation.account.details

interface LogoutErrorListener {
    fun onLogoutError()
}
