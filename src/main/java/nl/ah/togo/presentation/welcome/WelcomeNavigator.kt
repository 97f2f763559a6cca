/*
 * Navigation targets reachable from the welcome screen.
 */
package nl.ah.togo.presentation.welcome

interface WelcomeNavigator {
    fun goToLogin()
    fun goToRegisterUser()
    fun goToMain()
}
