/*
 * Lets the presenter open the help dialog and hand off message strings.
 */
package nl.ah.togo.presentation.onboarding.iban

interface HelpNavigator {

    fun showHelpDialog()
    fun showMessage(message: String)

}
