/*
 * Receives the login screen's user actions, including submitting a login code.
 */
package nl.ah.togo.presentation.login.account

interface LoginPresenter {
    fun onFaqClicked()
    fun onCancelClicked()
    fun login(loginCode: String)
    fun onCreateProfileClicked()
}
