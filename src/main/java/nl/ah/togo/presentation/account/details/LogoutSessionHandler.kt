/*
 * Session hooks; the presenter calls clearSession just before logging out.
 */
package nl.ah.togo.presentation.account.details

interface LogoutSessionHandler {
    fun prepareLogout()

    fun clearSession()

}
