/*
 * Lets a child screen set the profile container's toolbar, either to the main-screen state or to a
 * titled detail state.
 */
package nl.ah.togo.presentation.profile.navigation

interface ProfileNavigationCallbacks {

    fun showMainScreen()
    fun showAccountDetailsTitle()
    fun showBankDetailsTitle()
    fun showCardDetailsTitle()
    fun showEditAccountDetailsTitle()

}
