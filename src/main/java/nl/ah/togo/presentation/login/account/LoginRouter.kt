/*
 * Navigation targets the login flow can leave for.
 */
package nl.ah.togo.presentation.login.account

interface LoginRouter {
    fun navigateToHome()
    fun navigateToCreateProfile()
}
