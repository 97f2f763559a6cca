package nl.ah.togo.presentation.support

/**
 * Opens the help screens, the support contacts and the support pages.
 */
interface SupportNavigator {

    fun openSupportActivity()

    fun openOnboarding()

    fun dialSupportPhone()

    fun openMessengerThread()

    fun openContactFragment()

    fun openFaq()

    fun openChatFragment()
}
