/*
 * Analytics events the login screen reports, one method per event.
 */
package nl.ah.togo.presentation.login.account

interface LoginTracker {
    fun trackScreenView()
    fun trackFaqClicked()
    fun trackCreateProfileRedirect()
    fun trackLoginClicked()
    fun trackPasswordResetClicked()
}
