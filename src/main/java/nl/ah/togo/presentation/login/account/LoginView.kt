/*
 * Login screen display operations, added on top of ErrorView2's error callbacks.
 */
package nl.ah.togo.presentation.login.account

import nl.ah.togo.presentation.error.view.ErrorView2

interface LoginView : ErrorView2 {
    fun closeScreen()
    fun showLoginError()
    fun showLoginForm()
    fun hideLoginForm()
}
