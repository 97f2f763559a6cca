package nl.ah.togo.presentation.support

/**
 * Handles the taps of the help screens.
 */
interface SupportPresenter {

    fun start()

    fun stop()

    fun onChatRequested()

    fun onDismissRequested()

    fun onContactRequested()

    fun onFaqRequested()

    fun onMessengerRequested()

    fun onPhoneRequested()
}
