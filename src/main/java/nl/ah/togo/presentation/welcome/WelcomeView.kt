/*
 * Display callbacks that WelcomePresenter invokes for its states.
 */
package nl.ah.togo.presentation.welcome

interface WelcomeView {
    fun showHome()
    fun showWelcome()
    fun showLoading()
    fun hideLoading()
    fun showLogoutError()
}
