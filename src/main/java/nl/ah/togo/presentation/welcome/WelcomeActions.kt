package nl.ah.togo.presentation.welcome

/**
 * What the welcome screen asks of its presenter: its visible period and the taps on its buttons.
 */
interface WelcomeActions {
    fun start()
    fun stop()
    fun logout()
    fun goToMain()
    fun onCreateProfileClicked()
    fun onLoginClicked()
}
